/*
 * Holds the string keys and values of the JSON format that ViewParser reads to style views, build
 * backgrounds and describe analytics. The nested classes follow the JSON nesting. A masterKey
 * names either a sub-object or a shortcut value, and the sibling constants name the keys read
 * inside or beside it. Only the companion constants carry data. Changing any value changes which
 * JSON key or value is matched, so payloads must change with it.
 */
package com.lannovel.ui.widget.dynamicviews

class DVConstants {

    class View {

        class ViewTypes

        class ViewIds

        class Params

        class Alignments {
            class LayoutGravity
        }

        class Properties {
            /**
             * masterKey names an object found inside the background object, not at the top level.
             * CORNER is one radius in dp for all four corners. The per-corner keys such as
             * cornerTopLeft are literal strings in ViewParser, not constants here.
             */
            class Corners {
                companion object {
                    const val masterKey = "corners"
                    const val CORNER = "corner"
                }
            }

            /**
             * There is no masterKey here, because callers pass the text object itself to
             * ViewParser.applyText.
             */
            class Text {
                companion object {
                    const val TEXT = "text"
                    const val TEXT_SIZE = "textSize"
                    const val TEXT_COLOR = "textColor"
                    /**
                     * The value under this key is compared with the FontStyles constants; any
                     * other value leaves the typeface unchanged.
                     */
                    const val TEXT_TYPE = "fontStyle"
                    const val TEXT_LINE_SPACING = "lineSpacing"
                    const val TEXT_MAX_LINES = "maxLines"
                    const val TEXT_MIN_LINES = "minLines"
                    const val TEXT_MAX_EMS = "maxEms"
                    const val TEXT_MIN_EMS = "minEms"
                    const val TEXT_EMS = "ems"
                }

                /**
                 * The value can join several tokens with "|", and ViewParser ORs them into one
                 * Android gravity.
                 */
                class Gravity {
                    companion object {
                        const val masterKey = "gravity"
                        const val TOP = "top"
                        const val BOTTOM = "bottom"
                        const val RIGHT = "right"
                        const val LEFT = "left"
                        const val CENTER_HORIZONTALLY = "center_horizontal"
                        const val CENTER_VERTICALLY = "center_vertical"
                        const val CENTER = "center"
                    }
                }

                class FontStyles {
                    companion object {
                        const val BOLD = "robotoBold"
                        const val MEDIUM = "robotoMedium"
                        const val REGULAR = "robotoRegular"
                    }
                }
            }

            /**
             * A value under masterKey applies to all four sides and takes priority over the
             * per-side keys.
             */
            class Padding {
                companion object {
                    const val masterKey = "padding"
                    const val PADDING_START = "paddingStart"
                    const val PADDING_END = "paddingEnd"
                    const val PADDING_TOP = "paddingTop"
                    const val PADDING_BOTTOM = "paddingBottom"
                }
            }

            /**
             * As with padding, a masterKey value sets every side and the per-side keys are then
             * not read.
             */
            class Margins {
                companion object {
                    const val masterKey = "margin"
                    const val marginStart = "marginStart"
                    const val marginEnd = "marginEnd"
                    const val marginTop = "marginTop"
                    const val marginBottom = "marginBottom"
                }
            }

            /**
             * BACKGROUND_TYPE is the same string as GaInfo.Type.masterKey. It is read from the
             * background object, so the two never clash.
             */
            class BackgroundTypes {
                companion object {
                    const val masterKey = "background"
                    const val BACKGROUND_TYPE = "type"
                    const val SOLID = "solid"
                    const val GRADIENT = "gradient"
                }

                class Solid {
                    companion object {
                        const val COLOR = "color"
                    }
                }

                class Gradient {
                    companion object {
                        const val COLORS = "colors"
                        const val ORIENTATION = "orientation"
                    }

                    /**
                     * ViewParser maps each value to the GradientDrawable.Orientation of the same
                     * name, and any other value to LEFT_RIGHT.
                     */
                    class Orientation {
                        companion object {
                            const val TOP_BOTTOM = "topBottom"
                            const val TR_BL = "trBl"
                            const val RIGHT_LEFT = "rightLeft"
                            const val BR_TL = "brTl"
                            const val BOTTOM_TOP = "bottomTop"
                            const val BL_TR = "blTr"
                            const val LEFT_RIGHT = "leftRight"
                            const val TL_BR = "tlBr"
                        }
                    }
                }
            }

            /**
             * Values are integers. -1 and -2 equal MATCH_PARENT and WRAP_CONTENT and pass through
             * as they are; any other number is read as dp.
             */
            class LayoutParams {
                companion object {
                    const val WIDTH = "width"
                    const val HEIGHT = "height"
                }
            }

            class IMAGE {
                class ScaleTypes
            }
        }

        /**
         * Keys of the analytics object that ViewParser.parseGAInfo turns into a GAHelper.GAInfo.
         */
        class GaInfo {
            class Type {
                class Event {
                    companion object {
                        const val CATEGORY = "category"
                        const val ACTION = "action"
                        const val LABEL = "label"
                    }
                }

                class Code {
                    companion object {
                        const val GA_CODE = "gaCode"
                    }
                }

                companion object {
                    const val masterKey = "type"
                    const val EVENT = "event"
                    const val CODE = "code"
                }
            }

            /**
             * parseGAInfo returns null when this key is missing, whatever the type block holds.
             */
            class When {
                companion object {
                    const val masterKey = "when"
                }
            }
        }

        class Deeplink


    }
}
