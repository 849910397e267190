/*
 * Checks each calculator's visible results for fixed inputs, reaching every screen through open(0,
 * title) from the Calculators tab. Inputs are typed into labelled fields, chips are tapped, and
 * the expected strings are traced from standard electrical formulas, so a change in rounding or
 * display format breaks these tests as surely as a change in the math.
 */
package com.welromex.electrician

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.Test

/** Each calculator opened from MainActivity through the Calculators tab and its tile. */
class CalculatorsTest : AppTest() {
    /**
     * Tab index 0 is the Calculators tab; title is the tile to open.
     */
    private fun calc(title: String) = open(0, title)

    @Test fun ohmsLawFromAnyTwo() {
        calc("Ohm's Law")
        input("Voltage", "120")
        // With only voltage entered, the screen prompts for a second value instead of computing.
        shows("Enter two of")
        input("Current", "10")
        // 120 V / 10 A = 12 Ω and 120 V × 10 A = 1200 W.
        shows("12 Ω", "1200 W")
    }

    @Test fun voltageDropAndTheSizeForAMaximum() {
        calc("Voltage Drop")
        input("Load", "20"); input("One-way length", "100")
        // A 7.9 V drop on 120 V is 6.58 %, leaving 112.1 V; both percentage limits are flagged as
        // exceeded.
        shows("7.9", "6.58 %", "112.1 V")
        compose.onAllNodesWithText("Exceeds").assertCountEquals(2)
        input("Maximum drop", "3")
        // A 3 % maximum makes the calculator pick the size that keeps the drop within that limit.
        shows("8 AWG")
    }

    @Test fun wireSizeForAContinuousLoad() {
        calc("Wire Size")
        input("Load", "40"); tap("Continuous load (125 %)")
        // A continuous 40 A load is sized at 40 × 1.25 = 50 A.
        shows("8 AWG", "Usable ampacity")
        compose.onAllNodesWithText("50 A").assertCountEquals(4) // target, base, terminal limit and usable
        input("Ambient", "63")
        shows("0.47") // the 61–65 °C band of the 75 °C column
    }

    @Test fun conduitFillFailsAndNamesTheSmallestThatPasses() {
        calc("Conduit Fill")
        input("Wire 1 count", "12")
        // Twelve conductors fill 52.5 % against the 40 % allowed for three or more, so the size
        // fails and 3/4 is named as the smallest that passes.
        shows("52.5", "40 %", "FAIL", "3/4")
    }

    @Test fun boxFillAgainstTheBoxVolume() {
        calc("Box Fill")
        input("12 AWG", "4"); input("Devices (yokes)", "1"); input("Equipment grounds", "1")
        // 4 × 2.25 + one yoke (2 × 2.25) + one ground allowance 2.25 = 15.75 in³; 14 is too small
        // and 18 is enough.
        shows("15.75")
        input("Your box volume", "14")
        shows("Box too small")
        input("Your box volume", "18")
        shows("Box is large enough")
    }

    @Test fun offsetBend() {
        calc("Offset Bend")
        input("Offset depth", "10")
        // The ×2 multiplier gives 10 × 2 = 20 in between bends, and the shrink is 10 × 0.268 =
        // 2.68 in.
        shows("20", "×2", "2.68 in")
    }

    @Test fun motor() {
        calc("Motor")
        pick("Horsepower", "10"); tap("460")
        // 14 A full-load current × 1.25 = 17.5 A for the conductor, and 14 × 2.5 = 35 A for the
        // protective device.
        shows("14", "17.5 A", "14 AWG", "35 A")
    }

    @Test fun ocpdNextStandardSize() {
        calc("OCPD Size")
        input("Load", "40"); tap("Continuous load (125 %)")
        shows("50")
    }

    @Test fun transformer() {
        calc("Transformer")
        input("Rating", "75")
        // 75 000 VA / (480 × √3) ≈ 90.2 A and 75 000 / (208 × √3) ≈ 208.2 A.
        shows("90.2 A", "208.2 A", "125 A")
    }

    @Test fun dwellingLoad() {
        calc("Dwelling Load")
        input("Floor area", "2000"); input("Range", "12"); input("Dryer", "5000")
        // 2000 ft² × 3 = 6000 VA, 5625 VA after demand, 8000 VA for the range, total 18625 VA, and
        // 18625 / 240 ≈ 77.6 A.
        shows("6000 VA", "5625 VA", "8000 VA", "18625 VA", "77.6")
    }

    @Test fun threePhasePowerFromVoltsAndAmps() {
        calc("Three-Phase Power")
        input("Current", "100")
        // √3 × 480 × 100 ≈ 83.14 kVA; at a 0.9 power factor that is 74.82 kW, and √(83.14² −
        // 74.82²) ≈ 36.24 kVAR.
        shows("74.82 kW", "83.14 kVA", "36.24 kVAR")
    }

    @Test fun faultCurrentAtTheTransformerAndAtTheEndOfARun() {
        calc("Fault Current")
        input("Transformer", "500"); input("Impedance", "5")
        // 500 kVA / (480 × √3) ≈ 601 A, and 601 / 0.05 ≈ 12 028 A available at the secondary.
        shows("601 A", "12028")
        input("Conductor resistance", "0.0608"); input("Length", "100")
        shows("9517 A")
    }

    @Test fun seriesAndParallel() {
        calc("Series / Parallel")
        input("Resistances", "10, 10")
        // In series 10 + 10 = 20 Ω; in parallel 10 × 10 / 20 = 5 Ω.
        shows("20 Ω", "5 Ω")
    }

    @Test fun wireConvertFromKcmil() {
        calc("Wire Convert")
        tap("kcmil"); input("kcmil", "250")
        // 250 kcmil = 250 000 circular mils ≈ 126.678 mm².
        shows("250000", "126.678", "250 kcmil")
    }
}
