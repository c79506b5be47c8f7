/*
 * Twelve zodiac values numbered 1 to 12, with getText turning a number into its Vietnamese display
 * name.
 */
package com.telvitix.app.viengchuaonline.tuvitrondoi

enum class Zodiac(val value: Int) {
    Ty(1),
    Suu(2),
    Dan(3),
    Mao(4),
    Thin(5),
    Tyj(6),// Tỵ, kept apart from Ty
    Ngo(7),
    Mui(8),
    Than(9),
    Dau(10),
    Tuat(11),
    Hoi(12);

    companion object {
        /**
         * Takes the raw number rather than the enum, so any value outside 1..12, including 0 or a
         * negative, falls to the else text.
         */
        fun getText(zodiac: Int): String {
            return when (zodiac) {
                Ty.value -> "Tý"
                Suu.value -> "Sửu"
                Dan.value -> "Dần"
                Mao.value -> "Mão"
                Thin.value -> "Thìn"
                Tyj.value -> "Tỵ"
                Ngo.value -> "Ngọ"
                Mui.value -> "Mùi"
                Than.value -> "Thân"
                Dau.value -> "Dậu"
                Tuat.value -> "Tuất"
                Hoi.value -> "Hợi"

                else -> "Linh thú 13"
            }
        }
    }
}
