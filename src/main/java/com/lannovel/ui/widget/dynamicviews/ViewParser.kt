/*
 * Turns JSON property objects, read with Gson, into settings on existing Android views, and builds
 * click handlers that log analytics and then open a deeplink. parseGAInfo maps an analytics object
 * to an EventGA or a CodeGA, which ViewClickListener tracks before it opens its link. applyText
 * sets text content and styling on an AppCompatTextView, while applyLayout sets size, margins,
 * padding and a solid or gradient background on any view. Both apply methods change only the
 * properties whose keys are present and convert dp values to pixels with UserUtils.dpToPx.
 * applyLayout writes into the view's current layoutParams, so the view must already have them, for
 * example after it has been added to a parent.
 */
package com.lannovel.ui.widget.dynamicviews

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.google.gson.JsonObject
import com.lannovel.LannovelApplication
import com.lannovel.old.utils.UserUtils
import com.lannovel.ui.assured.AssuredHelper

class ViewParser {

    companion object {

        // Reads a dp value and converts it to pixels, 0 when absent
        private fun readDimension(jsonObject: JsonObject?, key: String): Float {
            // Because an explicit 0 dp also yields 0, callers cannot tell a zero corner from a
            // missing one. For example, 8 gives dpToPx(8) as a Float.
            return jsonObject?.get(key)?.asInt?.let { UserUtils.dpToPx(it).toFloat() } ?: 0f
        }

        /**
         * Returns an object only for type "event" with all of category, action and label present,
         * or for type "code" with gaCode present. For example, {when: click, type: code, gaCode:
         * X} gives CodeGA(X, click), while an event block without label, or any other type, gives
         * null.
         */
        fun parseGAInfo(jsonObject: JsonObject): GAHelper.GAInfo? {
                val `when` = jsonObject.get(DVConstants.View.GaInfo.When.masterKey)?.asString ?: return null
                val type = jsonObject.get(DVConstants.View.GaInfo.Type.masterKey)?.asString

                if (type == DVConstants.View.GaInfo.Type.EVENT) {
                    val category =
                        jsonObject.get(DVConstants.View.GaInfo.Type.Event.CATEGORY)?.asString
                    val action =
                        jsonObject.get(DVConstants.View.GaInfo.Type.Event.ACTION)?.asString
                    val label =
                        jsonObject.get(DVConstants.View.GaInfo.Type.Event.LABEL)?.asString
                    if (category != null && action != null && label != null) {
                        return GAHelper.EventGA(category, action, label, `when`)
                    }
                } else if (type == DVConstants.View.GaInfo.Type.CODE) {
                    val gaCode =
                        jsonObject.get(DVConstants.View.GaInfo.Type.Code.GA_CODE)?.asString
                    if (gaCode != null) {
                        return GAHelper.CodeGA(gaCode, `when`)
                    }
                }
            return null
        }

        /**
         * Reads every supported key first and then applies each one only when it is present, so a
         * null textJson leaves the view as it was. Values go through Gson's as* accessors, so a
         * value of the wrong JSON kind can throw instead of being skipped.
         */
        fun applyText(view:AppCompatTextView, textJson:JsonObject?){
            val text = textJson?.get(DVConstants.View.Properties.Text.TEXT)?.asString
            // The 0 default makes the size step below skip both a missing and a non-positive size.
            val textSize = textJson?.get(DVConstants.View.Properties.Text.TEXT_SIZE)?.asFloat ?: 0f
            val textColor = textJson?.get(DVConstants.View.Properties.Text.TEXT_COLOR)?.asString
            val textType =
                textJson?.get(DVConstants.View.Properties.Text.TEXT_TYPE)?.asString
            val lineSpacing =
                textJson?.get(DVConstants.View.Properties.Text.TEXT_LINE_SPACING)?.asFloat
            val maxLines = textJson?.get(DVConstants.View.Properties.Text.TEXT_MAX_LINES)?.asInt
            val minLines = textJson?.get(DVConstants.View.Properties.Text.TEXT_MIN_LINES)?.asInt
            val ems = textJson?.get(DVConstants.View.Properties.Text.TEXT_EMS)?.asInt
            val maxEms = textJson?.get(DVConstants.View.Properties.Text.TEXT_MAX_EMS)?.asInt
            val minEms = textJson?.get(DVConstants.View.Properties.Text.TEXT_MIN_EMS)?.asInt
            val gravity =
                textJson?.get(DVConstants.View.Properties.Text.Gravity.masterKey)?.asString

            // A missing or empty text keeps the current text, so this JSON cannot clear a view to
            // empty.
            if (!TextUtils.isEmpty(text)) {
                view.text = text
            }

            // The size is in sp. The fraction is dropped first, the rest is converted to pixels
            // with the application's display metrics, truncated to whole pixels and set in px. For
            // example, 14.7 becomes 14 sp, which is 28 px at a scaled density of 2.0.
            if (textSize > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    textSize.toInt().toFloat(), LannovelApplication.context.resources.displayMetrics
                ).toInt().toFloat())
            }

            if (!TextUtils.isEmpty(textColor)) {
                // Color.parseColor takes forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException on a string it cannot parse.
                view.setTextColor(Color.parseColor(textColor))
            }

            when (textType) {
                DVConstants.View.Properties.Text.FontStyles.BOLD -> view.typeface =
                    UserUtils.getRobotoBoldFont(view.context)
                DVConstants.View.Properties.Text.FontStyles.MEDIUM -> view.typeface =
                    UserUtils.getRobotoMediumTypeface(view.context)
                DVConstants.View.Properties.Text.FontStyles.REGULAR -> view.typeface =
                    UserUtils.getRobotoRegularFont(view.context)
            }

            if (lineSpacing != null) {
                // The value is added spacing in raw pixels with a multiplier of 1. It is not
                // converted from dp, unlike the layout values.
                view.setLineSpacing(lineSpacing, 1f)
            }

            if (minLines != null) {
                view.minLines = minLines
            }

            if (maxLines != null) {
                view.maxLines = maxLines
            }

            // setEms fixes both the minimum and the maximum width in ems. minEms and maxEms are
            // applied after it, so each one then overrides its own side.
            if (ems != null) {
                view.setEms(ems)
            }

            if (minEms != null) {
                view.minEms = minEms
            }

            if (maxEms != null) {
                view.maxEms = maxEms
            }

            // Tokens split on "|" are ORed together. For example, "top|center_horizontal" gives
            // TOP or CENTER_HORIZONTAL. left and right map to START and END, so they swap in
            // right-to-left layouts. Unknown tokens add 0, and a string with no known token sets
            // gravity to 0.
            if (gravity != null) {
                val gravityList = gravity.split("|")
                if (gravityList.isNotEmpty()) {
                    var finalGravity = 0
                    for (s in gravityList) {
                        finalGravity = finalGravity or when(s){
                            DVConstants.View.Properties.Text.Gravity.TOP -> Gravity.TOP
                            DVConstants.View.Properties.Text.Gravity.BOTTOM -> Gravity.BOTTOM
                            DVConstants.View.Properties.Text.Gravity.RIGHT -> Gravity.END
                            DVConstants.View.Properties.Text.Gravity.LEFT -> Gravity.START
                            DVConstants.View.Properties.Text.Gravity.CENTER_HORIZONTALLY -> Gravity.CENTER_HORIZONTAL
                            DVConstants.View.Properties.Text.Gravity.CENTER_VERTICALLY -> Gravity.CENTER_VERTICAL
                            DVConstants.View.Properties.Text.Gravity.CENTER -> Gravity.CENTER
                            else -> 0
                        }
                    }

                    view.gravity = finalGravity
                }
            }
        }

        /**
         * Works in a fixed order: width and height, then margins, then padding, then background.
         * Each group reads only its own keys, so a JSON object may hold any subset of them.
         */
        fun applyLayout(view: android.view.View, layoutJson: JsonObject?) {

            val width = layoutJson?.get(DVConstants.View.Properties.LayoutParams.WIDTH)?.asInt
            if (width != null) {
                // -1 and -2 pass through as MATCH_PARENT and WRAP_CONTENT, and any other number is
                // dp; for example, 100 becomes dpToPx(100). The fields are changed in place
                // without requestLayout, so on a view that is already laid out the change shows at
                // its next layout pass.
                view.layoutParams.width = when (width) {
                    ViewGroup.LayoutParams.MATCH_PARENT -> ViewGroup.LayoutParams.MATCH_PARENT
                    ViewGroup.LayoutParams.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
                    else -> UserUtils.dpToPx(width)
                }
            }
            val height = layoutJson?.get(DVConstants.View.Properties.LayoutParams.HEIGHT)?.asInt
            if (height != null) {
                view.layoutParams.height = when (height) {
                    ViewGroup.LayoutParams.MATCH_PARENT -> ViewGroup.LayoutParams.MATCH_PARENT
                    ViewGroup.LayoutParams.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
                    else -> UserUtils.dpToPx(height)
                }
            }

            val layoutParams = view.layoutParams

            // Margins need MarginLayoutParams. Under a parent whose params lack margins, every
            // margin key is ignored.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // A single margin value wins, and the per-side keys are then not read. Both the
                // absolute and the relative fields get the value, so it holds whichever pair the
                // parent resolves.
                if (layoutJson?.has(DVConstants.View.Properties.Margins.masterKey) == true) {
                    val margins =
                        UserUtils.dpToPx(layoutJson[DVConstants.View.Properties.Margins.masterKey]?.asInt ?: 0)
                    layoutParams.topMargin = margins
                    layoutParams.bottomMargin = margins
                    layoutParams.leftMargin = margins
                    layoutParams.rightMargin = margins

                    layoutParams.marginStart = margins
                    layoutParams.marginEnd = margins
                } else {
                    val marginTop =
                        layoutJson?.get(DVConstants.View.Properties.Margins.marginTop)
                            ?.asInt
                    if (marginTop != null) {
                        layoutParams.topMargin = UserUtils.dpToPx(marginTop)
                    }
                    val marginBottom =
                        layoutJson?.get(DVConstants.View.Properties.Margins.marginBottom)
                            ?.asInt
                    if (marginBottom != null) {
                        layoutParams.bottomMargin = UserUtils.dpToPx(marginBottom)
                    }
                    // The marginStart key sets both leftMargin and marginStart, and marginEnd sets
                    // rightMargin and marginEnd, so start means left in left-to-right layouts.
                    val marginLeft =
                        layoutJson?.get(DVConstants.View.Properties.Margins.marginStart)
                            ?.asInt
                    if (marginLeft != null) {
                        layoutParams.leftMargin = UserUtils.dpToPx(marginLeft)
                        layoutParams.marginStart = layoutParams.leftMargin
                    }
                    val marginRight =
                        layoutJson?.get(DVConstants.View.Properties.Margins.marginEnd)
                            ?.asInt
                    if (marginRight != null) {
                        layoutParams.rightMargin = UserUtils.dpToPx(marginRight)
                        layoutParams.marginEnd = layoutParams.rightMargin
                    }
                }
            }

            // A single padding value wins over the per-side keys. The -1 fallback marks "no
            // value", so an explicit -1 is ignored as well, and in that case the view keeps its
            // padding and the per-side keys are still not read.
            if (layoutJson?.has(DVConstants.View.Properties.Padding.masterKey) == true) {
                val padding =
                    layoutJson[DVConstants.View.Properties.Padding.masterKey]?.asInt ?: -1

                if (padding != -1) {
                    val value = UserUtils.dpToPx(padding)
                    view.setPadding(value, value, value, value)
                }
            } else {    // PaddingStart, PaddingEnd, PaddingTop and PaddingBottom values

                // Each side starts from the view's current padding, so sides not named in the JSON
                // keep their value. Start and end go to left and right through setPadding, so they
                // are absolute sides and do not flip for right-to-left text.
                var paddingStart = view.paddingLeft
                layoutJson?.get(DVConstants.View.Properties.Padding.PADDING_START)
                    ?.asInt?.let {
                        paddingStart = UserUtils.dpToPx(it)
                    }

                var paddingEnd = view.paddingRight
                layoutJson?.get(DVConstants.View.Properties.Padding.PADDING_END)
                    ?.asInt?.let {
                        paddingEnd = UserUtils.dpToPx(it)
                    }

                var paddingTop = view.paddingTop
                layoutJson?.get(DVConstants.View.Properties.Padding.PADDING_TOP)
                    ?.asInt?.let {
                        paddingTop = UserUtils.dpToPx(it)
                    }

                var paddingBottom = view.paddingBottom
                layoutJson?.get(DVConstants.View.Properties.Padding.PADDING_BOTTOM)
                    ?.asInt?.let {
                        paddingBottom = UserUtils.dpToPx(it)
                    }
                view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            }

            // A missing background, or a type other than solid or gradient, leaves the current
            // background untouched.
            val bg = layoutJson?.get(DVConstants.View.Properties.BackgroundTypes.masterKey)
                ?.asJsonObject
            val bgType =
                bg?.get(DVConstants.View.Properties.BackgroundTypes.BACKGROUND_TYPE)
                    ?.asString

            if (bgType == DVConstants.View.Properties.BackgroundTypes.SOLID) {
                val color =
                    bg?.get(DVConstants.View.Properties.BackgroundTypes.Solid.COLOR)
                        ?.asString
                if (!TextUtils.isEmpty(color)) {
                    val parsedColor = Color.parseColor(color)

                    // For a CardView the color goes to the card itself, and no corner keys are
                    // read.
                    if(view is CardView){
                        view.setCardBackgroundColor(parsedColor)
                    } else{
                        // Check Corners Master Key is present
                        val corners =
                            bg?.get(DVConstants.View.Properties.Corners.masterKey)?.asJsonObject
                        val cornerRadius =
                            corners?.get(DVConstants.View.Properties.Corners.CORNER)?.asInt
                        // A uniform radius takes priority over the per-corner keys. Both colors
                        // given to setColors are the same, so the result is a flat fill drawn as a
                        // rounded rectangle.
                        if (cornerRadius != null) {

                            // All corners are treated as same
                            val gradientDrawable = GradientDrawable()
                            gradientDrawable.shape = GradientDrawable.RECTANGLE
                            gradientDrawable.setColors(intArrayOf(parsedColor, parsedColor))
                            gradientDrawable.cornerRadius = UserUtils.dpToPx(cornerRadius).toFloat()
                            view.background = gradientDrawable
                        } else {
                            // Each corner is treated differently
                            val cornerTopLeft = readDimension(corners, "cornerTopLeft")
                            val cornerTopRight = readDimension(corners, "cornerTopRight")
                            val cornerBottomLeft = readDimension(corners, "cornerBottomLeft")
                            val cornerBottomRight = readDimension(corners, "cornerBottomRight")

                            // When all four radii are zero, a plain color replaces the background
                            // instead of a drawable; this also happens when there is no corners
                            // object.
                            if (cornerTopLeft == 0f && cornerTopRight == 0f && cornerBottomLeft == 0f && cornerBottomRight == 0f) {
                                view.setBackgroundColor(parsedColor)
                            } else {
                                val gradientDrawable = GradientDrawable()
                                gradientDrawable.shape = GradientDrawable.RECTANGLE
                                gradientDrawable.setColors(intArrayOf(parsedColor, parsedColor))
                                // Radii go as x,y pairs clockwise from the top left. For example,
                                // only cornerTopLeft 8 gives [p, p, 0, 0, 0, 0, 0, 0], where p is
                                // dpToPx(8).
                                gradientDrawable.cornerRadii = floatArrayOf(
                                    cornerTopLeft,
                                    cornerTopLeft,
                                    cornerTopRight,
                                    cornerTopRight,
                                    cornerBottomRight,
                                    cornerBottomRight,
                                    cornerBottomLeft,
                                    cornerBottomLeft
                                )
                                view.background = gradientDrawable
                            }
                        }
                    }
                }
            } else if (bgType == DVConstants.View.Properties.BackgroundTypes.GRADIENT) {
                val colors = bg?.get(DVConstants.View.Properties.BackgroundTypes.Gradient.COLORS)
                    ?.asJsonArray
                // Every array entry must be a color string that parseColor accepts. A missing or
                // empty array sets no background at all.
                if (colors != null && colors.size() > 0) {
                    val parsedColors: MutableList<Int> = ArrayList()
                    for (jsonElement in colors) {
                        val color = jsonElement.asString
                        parsedColors.add(Color.parseColor(color))
                    }

                    val orientationStr =
                        bg?.get(DVConstants.View.Properties.BackgroundTypes.Gradient.ORIENTATION)
                            ?.asString
                    // A missing or unknown orientation falls back to LEFT_RIGHT.
                    val gradientOrientation: GradientDrawable.Orientation =
                        when (orientationStr) {
                            DVConstants.View.Properties.BackgroundTypes.Gradient.Orientation.LEFT_RIGHT -> GradientDrawable.Orientation.LEFT_RIGHT
                            DVConstants.View.Properties.BackgroundTypes.Gradient.Orientation.BL_TR -> GradientDrawable.Orientation.BL_TR
                            DVConstants.View.Properties.BackgroundTypes.Gradient.Orientation.BOTTOM_TOP -> GradientDrawable.Orientation.BOTTOM_TOP
                            DVConstants.View.Properties.BackgroundTypes.Gradient.Orientation.BR_TL -> GradientDrawable.Orientation.BR_TL
                            DVConstants.View.Properties.BackgroundTypes.Gradient.Orientation.RIGHT_LEFT -> GradientDrawable.Orientation.RIGHT_LEFT
                            DVConstants.View.Properties.BackgroundTypes.Gradient.Orientation.TL_BR -> GradientDrawable.Orientation.TL_BR
                            DVConstants.View.Properties.BackgroundTypes.Gradient.Orientation.TOP_BOTTOM -> GradientDrawable.Orientation.TOP_BOTTOM
                            DVConstants.View.Properties.BackgroundTypes.Gradient.Orientation.TR_BL -> GradientDrawable.Orientation.TR_BL
                            else -> GradientDrawable.Orientation.LEFT_RIGHT
                        }

                    val gradientDrawable = GradientDrawable(
                        gradientOrientation,
                        parsedColors.toIntArray()
                    )

                    // Check Corners Master Key is present
                    val corners = bg?.get(DVConstants.View.Properties.Corners.masterKey)?.asJsonObject
                    val cornerRadius =
                        corners?.get(DVConstants.View.Properties.Corners.CORNER)?.asInt
                    // The corner rules match the solid branch. A uniform CORNER wins, and
                    // otherwise the per-corner keys fill cornerRadii in the same clockwise pair
                    // order.
                    if (cornerRadius != null) {

                        // All corners are treated as same
                        gradientDrawable.shape = GradientDrawable.RECTANGLE
                        gradientDrawable.cornerRadius = UserUtils.dpToPx(cornerRadius).toFloat()

                        view.background = gradientDrawable
                    } else {
                        // Each corner is treated differently
                        val cornerTopLeft = readDimension(corners, "cornerTopLeft")
                        val cornerTopRight = readDimension(corners, "cornerTopRight")
                        val cornerBottomLeft = readDimension(corners, "cornerBottomLeft")
                        val cornerBottomRight = readDimension(corners, "cornerBottomRight")

                        // With zero radii the gradient is still applied, only with square corners;
                        // unlike the solid branch, there is no plain-color fallback here.
                        if (cornerTopLeft == 0f && cornerTopRight == 0f && cornerBottomLeft == 0f && cornerBottomRight == 0f) {
                            view.background = gradientDrawable
                        } else {
                            gradientDrawable.shape = GradientDrawable.RECTANGLE
                            gradientDrawable.cornerRadii = floatArrayOf(
                                cornerTopLeft,
                                cornerTopLeft,
                                cornerTopRight,
                                cornerTopRight,
                                cornerBottomRight,
                                cornerBottomRight,
                                cornerBottomLeft,
                                cornerBottomLeft
                            )
                            view.background = gradientDrawable
                        }
                    }
                }
            }

        }
    }

    /**
     * On a click it tracks the analytics first, if any, and then opens link with the clicked
     * view's context. A null view is still tracked, but no link is opened.
     */
    class ViewClickListener(val link:String, val gaInfo: GAHelper.GAInfo?) : android.view.View.OnClickListener {
        override fun onClick(v: View?) {
            gaInfo?.track()
            if (v != null) {
                AssuredHelper.openDeeplink(v.context, link)
            }
        }
    }
}
