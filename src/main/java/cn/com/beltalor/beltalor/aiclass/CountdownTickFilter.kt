/*
 * Lets countdown ticks through while the tick index stays below seconds times ten.
 */
package cn.com.beltalor.beltalor.aiclass

import io.reactivex.functions.Predicate

class CountdownTickFilter(private val seconds: Int) : Predicate<Long> {

    override fun test(t: Long): Boolean {
        return t < seconds * 10L
    }

}
