/*
 * Unit tests that call ElectricalMath directly, without the UI, and pin the edge cases the screens
 * rely on: which pair of inputs Ohm's law uses, how the terminal column caps a derated ampacity,
 * the fill allowance by conductor count, box-fill allowances, dwelling demand factors, fault
 * current over a run and parallel resistance. Results that have no answer come back as null, and
 * each of those cases is asserted here.
 */
package com.welromex.electrician

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ElectricalMathTest {
    private val m = ElectricalMath

    @Test fun ohmsLawTakesTheFirstPairAndHandlesZeros() {
        // V and I win over a conflicting R.
        assertEquals(12.0, m.ohmsLaw(120.0, 10.0, 99.0, null)!!.ohms, 1e-9)
        // 120 V over 0 A gives infinite resistance rather than null or an exception.
        assertEquals(Double.POSITIVE_INFINITY, m.ohmsLaw(120.0, 0.0, null, null)!!.ohms, 0.0)
        // Zero ohms falls through to V and P.
        assertEquals(10.0, m.ohmsLaw(120.0, null, 0.0, 1200.0)!!.amps, 1e-9)
        // From R and P, V = √(P × R) = √(100 × 4) = 20 V.
        assertEquals(20.0, m.ohmsLaw(null, null, 4.0, 100.0)!!.volts, 1e-9)
        // A negative resistance yields null, and a single known value is not enough for any
        // result.
        assertNull(m.ohmsLaw(null, null, -4.0, 100.0))
        assertNull(m.ohmsLaw(120.0, null, null, null))
    }

    @Test fun deratingIsCappedByTheTerminalColumn() {
        val six = NEC.conductor("6 AWG")!!
        val r = m.ampacity(six, ConductorMaterial.COPPER, 90, 75, 30.0, 3)!!
        // The 90 °C column gives 75 A with factors of 1.0, but the 75 °C terminal column caps the
        // usable ampacity at 65 A.
        assertEquals(75, r.base); assertEquals(65.0, r.usable, 1e-9)
        val hot = m.ampacity(six, ConductorMaterial.COPPER, 90, 75, 40.0, 6)!!
        // At 40 °C with six conductors, 75 × 0.91 × 0.8 = 54.6 A, which is below the 65 A cap, so
        // the derated value stands.
        assertEquals(75 * 0.91 * 0.8, hot.usable, 1e-9)
        // 14 AWG aluminum has no ampacity entry, so the result is null.
        assertNull(m.ampacity(NEC.conductor("14 AWG")!!, ConductorMaterial.ALUMINUM, 75, 75, 30.0, 3))
    }

    @Test fun ambientBandsOfThe90CColumnAbove60C() {
        val six = NEC.conductor("6 AWG")!!
        assertEquals(listOf(0.65, 0.50, 0.29), listOf(63.0, 73.0, 83.0).map {
            // Each ambient above 60 °C falls in its own band of the 90 °C column: 61–65, 71–75 and
            // 81–85 °C.
            m.ampacity(six, ConductorMaterial.COPPER, 90, 75, it, 3)!!.ambientFactor })
    }

    @Test fun fillAllowanceDependsOnTheConductorCount() {
        // Zero or one conductor allows 53 %, two allow 31 %, and three or more allow 40 %.
        assertEquals(listOf(53, 53, 31, 40, 40), listOf(0, 1, 2, 3, 10).map { m.allowableFillPercent(it) })
        val half = ConduitTradeSize("1/2", 0.304)
        // 12 × 0.1596 = 1.915 in² against 0.304 in² is far over 40 %; a single 0.1 in² conductor
        // is about 33 %, within 53 %.
        assertEquals(false, m.conduitFill(0.1596, 12, half).pass)
        assertEquals(true, m.conduitFill(0.1, 1, half).pass)
    }

    @Test fun boxFillAllowances() {
        val twelve = NEC.conductor("12 AWG")!!; val fourteen = NEC.conductor("14 AWG")!!
        // 4 × 2.25 + 2 × 2.0, then clamps 2.25, one yoke 4.5, grounds 2.25.
        assertEquals(22.0, m.boxFill(listOf(twelve to 4, fourteen to 2), 1, true, 3).requiredVolume, 1e-9)
        // With no conductors the required volume is 0 even though devices, clamps and grounds are
        // given.
        assertEquals(0.0, m.boxFill(listOf(twelve to 0), 2, true, 1).requiredVolume, 1e-9)
    }

    @Test fun dwellingDemandAndARangeAbove12kW() {
        val r = m.dwellingLoad(ElectricalMath.DwellingInput(squareFeet = 2000.0, fixedAppliancesVA = 4000.0,
            fixedApplianceCount = 4, rangeKW = 14.5, dryerVA = 4000.0, heatVA = 5000.0, acVA = 3000.0))
        // 2000 ft² × 3 VA plus 3000 small-appliance and 1500 laundry = 10 500 VA; 3000 at 100 % +
        // 7500 × 35 % = 5625 VA.
        assertEquals(5625.0, r.lightingAfterDemand, 1e-9)
        // Four fixed appliances take the 75 % demand: 4000 × 0.75 = 3000 VA.
        assertEquals(3000.0, r.appliancesVA, 1e-9)
        // 14.5 kW is 2.5 kW over 12, counted as 3 steps of 5 %: 8000 × 1.15 = 9200 VA.
        assertEquals(9200.0, r.rangeVA, 1e-9)
        // A 4000 VA dryer is raised to the 5000 VA minimum.
        assertEquals(5000.0, r.dryerVA, 1e-9)
        // Only the larger of heat (5000) and air conditioning (3000) enters the total.
        assertEquals(5625.0 + 3000 + 9200 + 5000 + 5000, r.totalVA, 1e-9)
    }

    @Test fun faultAtTheEndOfARun() {
        assertEquals(11616.0, m.faultAtEndOfRun(20000.0, 0.1, 100.0, 480.0, Phase.THREE, 1), 1.0)
        // Zero parallel sets return the transformer's fault current unchanged.
        assertEquals(20000.0, m.faultAtEndOfRun(20000.0, 0.1, 100.0, 480.0, Phase.THREE, 0), 0.0)
        // Zero transformer impedance gives null instead of an infinite current.
        assertNull(m.faultAtTransformer(500.0, 480.0, Phase.THREE, 0.0))
    }

    @Test fun parallelNeedsEveryValuePositive() {
        assertEquals(5.0, m.combineResistances(listOf(10.0, 10.0)).parallel, 1e-9)
        val r = m.combineResistances(listOf(10.0, 0.0))
        // A zero resistance still adds into the series total, but any non-positive value makes the
        // parallel result 0.
        assertEquals(10.0, r.series, 1e-9); assertEquals(0.0, r.parallel, 0.0)
    }
}
