/*
 * Keeps one lazily created repository of CurrencyItem values and private helpers that draw random
 * integers from inclusive ranges and turn them into prices and color channels in 0..1, plus one
 * that nudges a color's strictly dominant or weakest channel.
 */
package com.cydavo.bitcointicker.repositories

import com.cydavo.bitcointicker.models.CurrencyItem
import java.util.Random
import kotlin.ranges.ClosedRange

class ItemRVARepository private constructor(): BaseRepository<CurrencyItem>() {

    companion object {

        private var instance: ItemRVARepository? = null
        fun getInstance(): ItemRVARepository
        {
            // The instance is built on the first call, and every later call returns that same
            // object.
            if (instance == null) instance = ItemRVARepository()

            return instance!!
        }
    }

    /**
     * Both ends of the range are inclusive. For 80..500, nextInt(421) yields 0..420, and adding 80
     * gives 80..500.
     */
    private fun random(range: ClosedRange<Int>) = Random().nextInt(range.endInclusive+1 - range.start) + range.start

    /**
     * Raises the strictly largest channel by 0.1. If no channel is strictly largest, it lowers the
     * strictly smallest one. For (0.5, 0.5, 0.2), blue drops to about 0.1. When all three are
     * equal, the input comes back unchanged.
     */
    private fun enhanceColorIntensity(red:Float,green:Float,blue:Float):Triple<Float,Float,Float> {
        var lRed = red
        var lGreen = green
        var lBlue = blue
        if(red > green && red > blue){
            lRed+=0.1F
        } else if(green > red && green > blue){
            lGreen+=0.1F
        } else if(blue > red && blue > green){
            lBlue+=0.1F
        } else if(red < green && red < blue){
            lRed-=0.1F
        } else if(green < red && green < blue){
            lGreen-=0.1F
        } else if(blue < red && blue < green){
            lBlue-=0.1F
        }
        return Triple(lRed,lGreen,lBlue)
    }
    private fun generateIceCreamPrice():Float {

        // The price runs from 0.80 to 5.00 in steps of 0.01.
        return random(80..500).toFloat()/100

    }

    /**
     * The result lies between about 0.314 (80/255) and 0.824 (210/255).
     */
    private fun generateIceCreamBasicColor(): Float {
        return random(80..210).toFloat()/255 // random color channel scaled to 0..1
    }
}
