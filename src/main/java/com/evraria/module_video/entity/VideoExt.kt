/*
 * Picks random subsets of the shared video list, and derives from a string a number that stays the
 * same for the whole calendar day.
 */
package com.evraria.module_video.entity

import java.time.LocalDate
import kotlin.random.Random

fun getRandomVideos(n: Int) = allVideoList.shuffled().take(n).toMutableList()

fun List<VideoEntity>.getRandomVideos(n: Int) = shuffled().take(n).toMutableList()

fun getAllVideoList(): List<VideoEntity> = allVideoList

/**
 * 随机值，结合一些条件，一天内是固定的
 * @param [number] 次数
 * @param [start] 最小值
 * @param [end] 最大值
 */
fun String.getRandomNumber(number: Int = 1, start: Int = 50, end: Int = 500): Int {
    val hashcode = hashCode() and 0xFF
    val today = LocalDate.now()
    val seed: Long = (today.year.toLong() shl 32) or
            (today.monthValue.toLong() shl 24) or
            (today.dayOfMonth.toLong() shl 16) or
            (hashcode.toLong() shl 8) or
            number.toLong()
    // With the defaults the bound is 451, so results run from 50 to 500 inclusive; end below start
    // gives a bound of zero or less, and nextInt throws.
    return start + Random(seed).nextInt(end - start + 1)
}
