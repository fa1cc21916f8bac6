/*
 * Shows a full-width dialog that offers two plans, base and professional, each given as a JSON
 * string with name, description, price, offered_price, offer_type and offer_link fields. onCreate
 * binds the views and installs fallback click handlers. It then parses both strings to fill the
 * texts and replaces those handlers with ones driven by offer_type. The caller supplies click
 * listeners through setOneMonthButton and setThreeMonthButton. The context must be an Activity,
 * since it is cast to one for sizing, strings and launching links.
 */
package com.belnofen.two.three.poster.presentation.ui.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.belnofen.two.three.poster.R
import com.belnofen.two.three.poster.presentation.ui.component.CustomTextView
import java.io.Serializable
import org.json.JSONObject

class OffersDialog(
    private val context: Context,
    private val baseOffer: String,
    private val professionalOffer: String,
    private val baseIsActive: Boolean,
    private val professionalIsActive: Boolean
) : Dialog(context), Serializable {

    private var oneMonthListener: View.OnClickListener? = null
    private var threeMonthsListener: View.OnClickListener? = null
    private lateinit var animationView: LottieAnimationView
    private lateinit var baseSectionLayout: LinearLayout
    private lateinit var professionalSectionLayout: LinearLayout
    private lateinit var txtTitle: TextView
    private lateinit var txtMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_offers)
        // The width comes from getScreenWidth, so the dialog spans the display while its height
        // follows the content.
        window!!.setLayout(getScreenWidth(context as Activity), WindowManager.LayoutParams.WRAP_CONTENT)
        animationView = findViewById(R.id.animationView)
        txtTitle = findViewById(R.id.dialogMessageTxtTitle)
        txtMessage = findViewById(R.id.dialogMessageTxtMessage)

        baseSectionLayout = findViewById(R.id.ll_base_layout)
        professionalSectionLayout = findViewById(R.id.ll_professional_layout)
        // These first handlers stay in force only when either JSON string fails to parse, because
        // the try block below otherwise replaces them. An active section calls the matching
        // listener and closes the dialog, so that listener must have been set beforehand.
        baseSectionLayout.setOnClickListener { v ->
            if (baseIsActive) {
                oneMonthListener!!.onClick(v)
                dismiss()
            } else {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("")))
            }
        }


        professionalSectionLayout.setOnClickListener { v ->
            if (professionalIsActive) {
                threeMonthsListener!!.onClick(v)
                dismiss()
            } else {
                (context as Activity).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("")
                    )
                )
            }
        }
        // Handler() binds to the calling thread's looper. After 200 ms the animation starts, but
        // only if the layout left the view visible.
        Handler().postDelayed({
            if (animationView.visibility == View.VISIBLE) {
                animationView.playAnimation()
            }
        }, 200)

        val baseMonth = findViewById<CustomTextView>(R.id.ll_base_month)
        val baseDescription = findViewById<CustomTextView>(R.id.ll_base_description)
        val basePrice = findViewById<CustomTextView>(R.id.ll_base_price)
        val baseOfferPrice = findViewById<CustomTextView>(R.id.ll_base_offer_price)

        val professionalMonth = findViewById<CustomTextView>(R.id.ctv_professional_month)
        val professionalDescription = findViewById<CustomTextView>(R.id.ctv_professional_description)
        val professionalPrice = findViewById<CustomTextView>(R.id.ctv_professional_price)
        val professionalOfferPrice = findViewById<CustomTextView>(R.id.ctv_professional_offer_price)

        try {
            // Both strings are parsed before any text is set, so a malformed offer or one missing
            // a field leaves the remaining views unfilled and keeps the fallback handlers. An
            // inactive plan shows the coming_soon2 string instead of its offered price.
            val baseJsonObject = JSONObject(baseOffer)
            val professionalJsonObject = JSONObject(professionalOffer)

            // name
            baseMonth.setText(baseJsonObject.getString("name"))
            // description
            baseDescription.setText(baseJsonObject.getString("description"))
            // price
            basePrice.setText(baseJsonObject.getString("price"))
            // offer price
            baseOfferPrice.setText(
                if (baseIsActive) baseJsonObject.getString("offered_price") else (context as Activity).getString(R.string.coming_soon2)
            )

            // name
            professionalMonth.setText(professionalJsonObject.getString("name"))
            // description
            professionalDescription.setText(professionalJsonObject.getString("description"))
            //price
            professionalPrice.setText(professionalJsonObject.getString("price"))
             //offer price
            professionalOfferPrice.setText(
                if (professionalIsActive) professionalJsonObject.getString("offered_price") else (context as Activity).getString(
                    R.string.coming_soon2
                )
            )

            // offer_type decides the action. For example, an active base offer with offer_type "1"
            // calls oneMonthListener and dismisses the dialog, while offer_type "2" opens
            // offer_link in a viewer. An inactive section does nothing here, and any exception,
            // such as a missing listener or field, is caught and dropped.
            baseSectionLayout.setOnClickListener {
                try {
                    if (baseIsActive) {
                        if (baseJsonObject.getString("offer_type") == "1") {
                            oneMonthListener!!.onClick(it)
                            dismiss()
                        } else {
                            (context as Activity).startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(baseJsonObject.getString("offer_link"))
                                )
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            // This follows the same rules as the base section, but calls threeMonthsListener for
            // offer_type "1".
            professionalSectionLayout.setOnClickListener {
                try {
                if (professionalIsActive) {
                    if (professionalJsonObject.getString("offer_type") == "1") {
                        threeMonthsListener!!.onClick(it)
                        dismiss()
                    } else {
                        (context as Activity).startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(professionalJsonObject.getString("offer_link"))
                            )
                        )
                    }
                }
                }catch (e:Exception){
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * txtTitle is bound in onCreate, so calling this before the dialog has been created throws
     * UninitializedPropertyAccessException.
     */
    fun setTitle(title: String?) {
        txtTitle.text = title
    }

    /**
     * Like setTitle, this needs onCreate to have run first.
     */
    fun setMessage(message: String?) {
        txtMessage.text = message
    }

    /**
     * The listener is only stored here and is read when an active base section is clicked, so it
     * can be set before or after show().
     */
    fun setOneMonthButton(listener: View.OnClickListener?) {
        oneMonthListener = listener
    }

    fun setThreeMonthButton(listener: View.OnClickListener?) {
        threeMonthsListener = listener
    }

    /**
     * Fills a Point with the display size in pixels and returns its x, the width. The activity
     * argument must be non-null.
     */
    private fun getScreenWidth(activity: Activity?): Int {
        val size = Point()
        activity!!.windowManager.defaultDisplay.getSize(size)
        return size.x
    }
}
