/*
 * Shows a full-screen splash screen built with the EasySplashScreen builder: a logo with text
 * above and below it, a footer, and a timeout after which MainActivity is opened. After
 * configuration, the builder's own text views are restyled with a custom font and colour, and the
 * footer slides up. Only then is config.create() called to produce the layout passed to
 * setContentView.
 */
package com.veltemex.goodnbib

import android.graphics.Typeface
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import gr.net.maroulis.library.EasySplashScreen

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config = EasySplashScreen(this)
            .withFullScreen()
            .withTargetActivity(MainActivity::class.java)
            .withSplashTimeOut(5000) // 5 sec
            .withBackgroundResource(R.color.colorWhite)
            .withHeaderText("")
            .withFooterText("Good news Bible")
            .withAfterLogoText("Psalm 37:23-24 “The LORD makes firm the steps of the one who delights in him; though he may stumble, he will not fall, for the LORD upholds him with his hand.")
            .withLogo(R.drawable.splash_screen)
            .withBeforeLogoText("The word of God")
        myCustomTextViewAnimation(config.footerTextView)             //animation
        // Load a font from the `assets` directory:
        val myFont = Typeface.createFromAsset(getAssets(), "Pacifico.ttf")
        // Set our splash message to use the font we loaded:
        config.getAfterLogoTextView().setTypeface(myFont)
        config.headerTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        config.footerTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        config.beforeLogoTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        config.afterLogoTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

        setContentView(config.create())
    }

    private fun myCustomTextViewAnimation(tv: TextView) {
        // Deltas are in pixels: the view starts 480 px below its laid-out position and moves up to
        // it (Y delta 0).
        val animation: Animation = TranslateAnimation(0f, 0f, 480f, 0f)
        // The slide lasts 1200 ms, well inside the 5000 ms splash timeout.
        animation.duration = 1200
        tv.startAnimation(animation)
    }
}
