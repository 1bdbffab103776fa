/*
 * A horizontal segmented control of eight time-range buttons. Setup inflates the layout, looks up
 * the buttons and registers the view as their click listener. A tap or a call to setTime first
 * resets every button to the unselected look. It then paints the chosen one, stores its code in
 * timePosition and notifies timePositionChangeListener. Measuring keeps the parent's width but
 * forces a fixed height from a dimension resource.
 */
package com.cydavo.bitcointicker.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.cydavo.bitcointicker.R

class BottomChartSegement  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
)  : LinearLayout(context, attrs, defStyleAttr),View.OnClickListener {


    /**
     * These eight fields are assigned once in init. The non-null casts there throw if an id is
     * missing or is not an AppCompatButton, so the fields are non-null afterwards.
     */
    private var d1: AppCompatButton? = null
    private var d5: AppCompatButton? = null
    private var m1: AppCompatButton? = null
    private var m6: AppCompatButton? = null
    private var y1: AppCompatButton? = null
    private var y5: AppCompatButton? = null
    private var all: AppCompatButton? = null
    private var ytd: AppCompatButton? = null


    /**
     * D5 is the default code, but no button looks selected until setTime or a click runs. The
     * value only changes inside paintViews.
     */
    var timePosition = time.D5
    /**
     * This block runs after the property initializers above it. Because of that order, the null
     * defaults of the button fields cannot overwrite what init() assigns.
     */
    init {
        init()
    }

    private fun init(){
        // Passing this as the root attaches the layout's children to this LinearLayout, so the
        // findViewById calls below can find them.
        inflate(context, R.layout.bottom_chart_segement,this)
        orientation = HORIZONTAL
        background = ContextCompat.getDrawable(context, R.drawable.rounded_border)

        d1 = findViewById<View>(R.id.d1) as AppCompatButton
        d5 = findViewById<View>(R.id.d5) as AppCompatButton
        m1 = findViewById<View>(R.id.m1) as AppCompatButton
        m6 = findViewById<View>(R.id.m6) as AppCompatButton
        y1 = findViewById<View>(R.id.y1) as AppCompatButton
        y5 = findViewById<View>(R.id.y5) as AppCompatButton
        all = findViewById<View>(R.id.all) as AppCompatButton
        ytd = findViewById<View>(R.id.ytd) as AppCompatButton


        d1?.setOnClickListener(this)
        d5?.setOnClickListener(this)
        m1?.setOnClickListener(this)
        m6?.setOnClickListener(this)
        y1?.setOnClickListener(this)
        y5?.setOnClickListener(this)
        all?.setOnClickListener(this)
        ytd?.setOnClickListener(this)

    }

    /**
     * The integer codes 1 to 8 are shared by setTime, timePosition and the listener. Any other
     * value matches no branch.
     */
    object time {
        val D1 = 1
        val D5 = 2
        val M1 = 3
        val M6 = 4
        val Y1 = 5
        val Y5 = 6
        val  All = 7
        val YTD = 8
    }

    /**
     * Returns every button to the unselected state: transparent background, primary text color,
     * and clickable again after paintViews disabled it.
     */
    private fun clearViews(){
        d1?.setBackgroundColor(Color.TRANSPARENT)
        d5?.setBackgroundColor(Color.TRANSPARENT)
        m1?.setBackgroundColor(Color.TRANSPARENT)
        m6?.setBackgroundColor(Color.TRANSPARENT)
        y1?.setBackgroundColor(Color.TRANSPARENT)
        y5?.setBackgroundColor(Color.TRANSPARENT)
        all?.setBackgroundColor(Color.TRANSPARENT)
        ytd?.setBackgroundColor(Color.TRANSPARENT)

        context?.resources?.getColor(R.color.colorPrimary)?.let {
            d1?.setTextColor(it)
        }
        context?.resources?.getColor(R.color.colorPrimary)?.let {
            d5?.setTextColor(it)
        }
        context?.resources?.getColor(R.color.colorPrimary)?.let {
            m1?.setTextColor(it)
        }
        context?.resources?.getColor(R.color.colorPrimary)?.let {
            m6?.setTextColor(it)
        }
        context?.resources?.getColor(R.color.colorPrimary)?.let {
            y1?.setTextColor(it)
        }
        context?.resources?.getColor(R.color.colorPrimary)?.let {
            y5?.setTextColor(it)
        }
        context?.resources?.getColor(R.color.colorPrimary)?.let {
            all?.setTextColor(it)
        }
        context?.resources?.getColor(R.color.colorPrimary)?.let {
            ytd?.setTextColor(it)
        }

        d1?.isClickable = true
        d5?.isClickable = true
        m1?.isClickable = true
        m6?.isClickable = true
        y1?.isClickable = true
        y5?.isClickable = true
        all?.isClickable = true
        ytd?.isClickable = true

    }

    /**
     * The listener receives one of the time codes whenever a button is selected, by a tap or by
     * setTime.
     */
    interface OnTimePositionChangeListener {
       fun onTimePositionChanged(timePosition:Int)
    }
    var timePositionChangeListener:OnTimePositionChangeListener? = null

    /**
     * Making the selected button non-clickable means tapping it again fires nothing. The listener
     * is called before the background is set. D1 gets the left-rounded drawable, YTD the
     * right-rounded one, and every other code a plain one.
     */
    private fun paintViews(position: Int,view:AppCompatButton){
        view.isClickable = false
        view.setTextColor(Color.WHITE)
        timePosition = position
        timePositionChangeListener?.onTimePositionChanged(position)
        if(position == time.D1) {
            view.setBackgroundResource(R.drawable.rounded_border_btn_left)
        } else if (position == time.D5) {
            view.setBackgroundResource(R.drawable.normal_btn)
        } else if (position == time.M1) {
            view.setBackgroundResource(R.drawable.normal_btn)
        } else if (position == time.M6) {
            view.setBackgroundResource(R.drawable.normal_btn)
        } else if (position == time.Y1) {
            view.setBackgroundResource(R.drawable.normal_btn)
        } else if (position == time.Y5) {
            view.setBackgroundResource(R.drawable.normal_btn)
        } else if (position == time.All) {
            view.setBackgroundResource(R.drawable.normal_btn)
        } else if (position == time.YTD) {
            view.setBackgroundResource(R.drawable.rounded_border_btn_right)
        }
    }
    /**
     * clearViews runs first so that only one button ends up selected. An unmatched id leaves every
     * button cleared, with no listener call and timePosition unchanged.
     */
    override fun onClick(v: View?) {
        clearViews()
        when(v?.id) {
            R.id.d1 -> {
                paintViews(time.D1,(v as AppCompatButton))
            }

            R.id.d5 -> {
                paintViews(time.D5,(v as AppCompatButton))
            }

            R.id.m1 -> {
                paintViews(time.M1,(v as AppCompatButton))
            }
            R.id.m6 -> {
                paintViews(time.M6,(v as AppCompatButton))
            }
            R.id.y1 -> {
                paintViews(time.Y1,(v as AppCompatButton))
            }
            R.id.y5 -> {
                paintViews(time.Y5,(v as AppCompatButton))
            }
            R.id.all -> {
                paintViews(time.All,(v as AppCompatButton))
            }
            R.id.ytd -> {
                paintViews(time.YTD,(v as AppCompatButton))
            }
        }
    }

    /**
     * Programmatic selection also notifies the listener, the same as a tap. An unknown position
     * clears all the buttons but leaves timePosition as it was.
     */
    fun setTime(position: Int){
        clearViews()
        if(position == time.D1) {
            paintViews(time.D1,d1 as AppCompatButton)
        } else if (position == time.D5) {
            paintViews(time.D5,d5 as AppCompatButton)
        } else if (position == time.M1) {
            paintViews(time.M1,m1 as AppCompatButton)
        } else if (position == time.M6) {
            paintViews(time.M6,m6 as AppCompatButton)
        } else if (position == time.Y1) {
            paintViews(time.Y1,y1 as AppCompatButton)
        } else if (position == time.Y5) {
            paintViews(time.Y5,y5 as AppCompatButton)
        } else if (position == time.All) {
            paintViews(time.All,all as AppCompatButton)
        } else if (position == time.YTD) {
            paintViews(time.YTD,ytd as AppCompatButton)
        }
    }

    /**
     * Only the height is replaced, with custom_segement_height in pixels, and heightMeasureSpec is
     * disregarded. The width comes from the LinearLayout measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth,resources.getDimensionPixelSize(R.dimen.custom_segement_height))
    }
}
