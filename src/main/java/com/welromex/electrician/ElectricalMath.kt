package com.welromex.electrician

import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Pure, stateless electrical formulas (Ohm's law, voltage drop, ampacity, box/conduit fill,
 * motors, transformers, dwelling service load, power/fault, resistance, wire conversions).
 *
 * The tables behind these formulas come from [NEC].
 */
object ElectricalMath {

    // ── Ohm's law from any two of V, I, R, P ────────────────────────────────
    data class OhmsResult(val volts: Double, val amps: Double, val ohms: Double, val watts: Double)

    /** Supply two values; the rest are derived. Returns null if no usable pair is given. */
    fun ohmsLaw(volts: Double?, amps: Double?, ohms: Double?, watts: Double?): OhmsResult? {
        // Resolve in order of the first usable pair present.
        return when {
            // Pairs are tried in this order, so when more than two values are given, later ones
            // are ignored. Zero amps gives infinite ohms rather than failing.
            volts != null && amps != null -> OhmsResult(volts, amps, if (amps == 0.0) Double.POSITIVE_INFINITY else volts / amps, volts * amps)
            // Zero ohms falls through to the later pairs instead of dividing by zero.
            volts != null && ohms != null && ohms != 0.0 -> OhmsResult(volts, volts / ohms, ohms, volts * volts / ohms)
            // With watts = 0, ohms comes out as positive infinity.
            volts != null && watts != null && volts != 0.0 -> OhmsResult(volts, watts / volts, volts * volts / watts, watts)
            amps != null && ohms != null -> OhmsResult(amps * ohms, amps, ohms, amps * amps * ohms)
            amps != null && watts != null && amps != 0.0 -> OhmsResult(watts / amps, amps, watts / (amps * amps), watts)
            ohms != null && watts != null -> {
                // Ohm + P=VI → solve magnitudes (return positive roots).
                if (ohms <= 0.0 || watts < 0.0) null else {
                    // Example: 100 W across 4 Ω gives 20 V and 5 A.
                    val v = sqrt(watts * ohms); val i = sqrt(watts / ohms)
                    if (v.isInfinite() || v.isNaN() || i.isInfinite() || i.isNaN()) null else OhmsResult(v, i, ohms, watts)
                }
            }
            else -> null
        }
    }

    // ── Voltage drop (3% recommended per branch, 5% total) ──
    // VD = K_vd × L(one-way ft) × I / CM
    data class VoltageDropResult(val dropVolts: Double, val dropPercent: Double, val endVoltage: Double) {
        val withinBranchLimit: Boolean get() = dropPercent <= 3.0
        val withinTotalLimit: Boolean get() = dropPercent <= 5.0
    }

    fun voltageDrop(
        amps: Double, oneWayFeet: Double, size: ConductorSize,
        material: ConductorMaterial, phase: Phase, sourceVolts: Double
    ): VoltageDropResult {
        val vd = phase.vdMultiplier * material.vdK * oneWayFeet * amps / size.circularMils
        // A non-positive source voltage reports 0 %, so both limit checks then pass.
        val pct = if (sourceVolts > 0) vd / sourceVolts * 100.0 else 0.0
        return VoltageDropResult(vd, pct, sourceVolts - vd)
    }

    /** Smallest conductor keeping VD ≤ [maxPercent]. */
    fun sizeForVoltageDrop(
        amps: Double, oneWayFeet: Double, material: ConductorMaterial, phase: Phase,
        sourceVolts: Double, maxPercent: Double
    ): ConductorSize? {
        // Without this guard every size would show 0 % and the smallest would always be chosen.
        if (sourceVolts <= 0) return null
        // Sorted ascending so the first passing size is the smallest. Null when even the largest
        // exceeds maxPercent.
        return NEC.conductors.sortedBy { it.circularMils }.firstOrNull { c ->
            voltageDrop(amps, oneWayFeet, c, material, phase, sourceVolts).dropPercent <= maxPercent
        }
    }

    // ── Ampacity at temperature + bundling (NEC 310.15) ──────────────────────
    data class AmpacityResult(
        val base: Int,            // table value at the insulation temp
        val ambientFactor: Double,
        val bundlingFactor: Double,
        val derated: Double,      // base × ambient × bundling
        val terminalLimit: Int    // table value at the terminal temp
    ) { val usable: Double get() = minOf(derated, terminalLimit.toDouble()) }

    /**
     * Derate a conductor's table ampacity for installation conditions.
     * [insulationTemp] is the rating you size to (60/75/90); [terminalTemp] is the equipment
     * termination limit you also must respect (usually 75). The usable ampacity is the lesser.
     */
    fun ampacity(
        size: ConductorSize, material: ConductorMaterial, insulationTemp: Int,
        terminalTemp: Int, ambientC: Double, currentCarrying: Int
    ): AmpacityResult? {
        val base = size.ampacity(material, insulationTemp) ?: return null
        val ta = NEC.ambientCorrection(ambientC, insulationTemp)
        val bun = NEC.bundlingAdjustment(currentCarrying)
        // If the table has no entry at the terminal temperature, base is used, so the terminal
        // limit never lowers usable.
        val baseAtTerm = size.ampacity(material, terminalTemp) ?: base
        // Example: base 40, ambient 0.91, bundling 0.8 gives 29.12 derated.
        return AmpacityResult(base, ta, bun, base * ta * bun, baseAtTerm)
    }

    /** Smallest conductor whose usable ampacity covers the load (×1.25 first when continuous). */
    data class WireSizeResult(
        val size: ConductorSize,
        val result: AmpacityResult,
        val targetAmps: Double
    )
    fun recommendWireSize(
        loadAmps: Double, material: ConductorMaterial, insulationTemp: Int, terminalTemp: Int,
        ambientC: Double, currentCarrying: Int, continuous: Boolean
    ): WireSizeResult? {
        /**
         * Example: a 40 A continuous load needs 50 A.
         */
        val target = if (continuous) loadAmps * 1.25 else loadAmps
        /**
         * Returns the first size in ampacitySizes order whose usable ampacity reaches the target.
         * Sizes with no table value are skipped.
         */
        for (c in NEC.ampacitySizes(material)) {
            val r = ampacity(c, material, insulationTemp, terminalTemp, ambientC, currentCarrying) ?: continue
            if (r.usable >= target) return WireSizeResult(c, r, target)
        }
        return null
    }

    // ── Conduit fill (Chapter 9 Table 1, Table 5/5A areas) ──────────────────
    data class ConduitFillResult(
        val wireArea: Double, val conduitArea: Double, val allowablePercent: Int,
        val allowableArea: Double, val fillPercent: Double
    ) { val pass: Boolean get() = wireArea <= allowableArea + 1e-9 }

    fun allowableFillPercent(totalConductors: Int): Int = when {
        // Zero conductors is treated like one (53 %).
        totalConductors <= 1 -> 53; totalConductors == 2 -> 31; else -> 40
    }

    fun conduitFill(wireArea: Double, totalConductors: Int, conduit: ConduitTradeSize): ConduitFillResult {
        val pct = allowableFillPercent(totalConductors)
        // Example: 0.346 in² with 3 conductors allows 40 %, i.e. 0.1384 in².
        val allowable = conduit.totalAreaIn2 * pct / 100.0
        val used = if (conduit.totalAreaIn2 > 0) wireArea / conduit.totalAreaIn2 * 100.0 else 0.0
        return ConduitFillResult(wireArea, conduit.totalAreaIn2, pct, allowable, used)
    }

    /** Smallest trade size of [type] that passes for the wire area + count. */
    fun minConduit(wireArea: Double, totalConductors: Int, type: ConduitType): Pair<ConduitTradeSize, ConduitFillResult>? {
        for (t in type.sizes) {
            val r = conduitFill(wireArea, totalConductors, t)
            if (r.pass) return t to r
        }
        return null
    }

    // ── Box fill (NEC 314.16) ───────────────────────────────────────────────
    data class BoxFillResult(val requiredVolume: Double, val largestVolumeUsed: Double)

    /**
     * Sum box-fill volumes (in³). [conductorCounts] = list of (size, count); only entries with a
     * positive count and a known volume are counted. Each conductor counts once; internal cable
     * clamps count once (one group for all); all equipment grounds count once. Each device counts
     * twice the largest conductor.
     */
    fun boxFill(
        conductorCounts: List<Pair<ConductorSize, Int>>,
        devices: Int,           // a device with multiple yokes counts once per yoke — pass total yokes
        clamps: Boolean,
        grounds: Int
    ): BoxFillResult {
        /**
         * Entries with a non-positive count or no volume neither add volume nor set the largest.
         */
        val counted = conductorCounts.filter { it.second > 0 && it.first.boxFillVolume != null }
        /**
         * With nothing counted, largest is 0, so clamps, devices and grounds add nothing.
         */
        val largest = counted.mapNotNull { it.first.boxFillVolume }.maxOrNull() ?: 0.0
        var vol = 0.0
        for ((size, count) in counted) vol += count * (size.boxFillVolume ?: 0.0)
        if (clamps) vol += largest                              // one clamp allowance, largest wire
        /**
         * Example: 2 yokes with a largest of 2.25 in³ add 9.0 in³.
         */
        if (devices > 0) vol += devices * 2 * largest           // each yoke = 2 × largest
        if (grounds > 0) vol += largest                         // all grounds count as one, largest wire
        return BoxFillResult(vol, largest)
    }

    // ── Conduit bend/offset (multipliers) ───────────────────────────────────
    data class OffsetResult(val angle: Int, val multiplier: Double, val distanceBetweenBends: Double, val shrink: Double)

    fun conduitOffset(depthInches: Double, angle: Int): OffsetResult? {
        /**
         * Only angles present in the table are accepted; any other angle returns null.
         */
        val m = NEC.offsetMultipliers.firstOrNull { it.angle == angle } ?: return null
        return OffsetResult(angle, m.multiplier, depthInches * m.multiplier, depthInches * m.shrinkPerInch)
    }

    // ── Motors (FLC Tables 430.248 single / 430.250 three-phase) ──
    fun motorFLC(hp: Double, volts: Int, phase: Phase): Double? {
        return if (phase == Phase.SINGLE) {
            // The tolerance lets fractional ratings such as 1/3 hp match their table value.
            val m = NEC.motorSinglePhase.firstOrNull { abs(it.hp - hp) < 1e-3 } ?: return null
            when (volts) { 115 -> m.v115; 230 -> m.v230; else -> null }
        } else {
            val m = NEC.motorThreePhase.firstOrNull { abs(it.hp - hp) < 1e-3 } ?: return null
            when (volts) { 208 -> m.v208; 230 -> m.v230; 460 -> m.v460; else -> null }
        }
    }

    data class MotorResult(
        val flc: Double,
        val conductorAmps: Double,          // 125% of FLC
        val recommendedConductor: ConductorSize?,
        val maxInverseTimeBreaker: Int?,    // 250 % FLC, next standard
        val overloadMax: Double
    )

    fun motor(hp: Double, volts: Int, phase: Phase, material: ConductorMaterial): MotorResult? {
        val flc = motorFLC(hp, volts, phase) ?: return null
        /**
         * Also reported as overloadMax.
         */
        val conductorAmps = flc * 1.25
        /**
         * The 125% is already in conductorAmps, so continuous is false here to avoid applying it
         * twice. Sizing is fixed at 75 °C insulation and terminals, 30 °C ambient and 3
         * current-carrying conductors.
         */
        val rec = recommendWireSize(conductorAmps, material, 75, 75, 30.0, 3, continuous = false)
        /**
         * Example: 28 A FLC gives a 70 A basis before rounding up.
         */
        val breakerMax = NEC.nextStandardOCPD(2.5 * flc)   // inverse-time; up to 250% (motor starting)
        return MotorResult(flc, conductorAmps, rec?.size, breakerMax, conductorAmps)
    }

    /** Standard OCPD: continuous 125% of [forLoad], round up to next standard. */
    fun ocpd(forLoad: Double, continuous: Boolean): Int? {
        // Example: 40 A continuous gives a 50 A basis.
        val basis = if (continuous) forLoad * 1.25 else forLoad
        return NEC.nextStandardOCPD(basis)
    }

    // ── Transformer (single & 3-phase; rated amps from kVA and nominal V) ───
    data class TransformerResult(val kva: Double, val primaryAmps: Double, val secondaryAmps: Double, val primaryOCPDMax: Int?)
    fun transformer(kva: Double, primaryVolts: Double, secondaryVolts: Double, phase: Phase): TransformerResult {
        /**
         * √3 for three-phase line current.
         */
        val k = if (phase == Phase.THREE) 1.7320508 else 1.0
        /**
         * Example: 75 kVA at 480 V three-phase is about 90.2 A.
         */
        val iPri = if (primaryVolts > 0) 1000 * kva / (primaryVolts * k) else 0.0
        val iSec = if (secondaryVolts > 0) 1000 * kva / (secondaryVolts * k) else 0.0
        return TransformerResult(kva, iPri, iSec, NEC.nextStandardOCPD(iPri * 1.25))
    }

    // ── Dwelling service load (condensed) ─────
    data class DwellingInput(
        var squareFeet: Double = 0.0,
        var smallApplianceCircuits: Int = 2,     // ≥2 × 1500 VA (210.11(C)(1))
        var laundryCircuits: Int = 1,            // 1 × 1500 VA
        var fixedAppliancesVA: Double = 0.0,     // e.g. dishwasher, disposal
        var fixedApplianceCount: Int = 0,        // ≥4 fixed appliances → 75%
        var rangeKW: Double = 0.0,               // nameplate rating up to 12 kW → 8 kW
        var dryerVA: Double = 0.0,               // 5 000 VA or nameplate, whichever greater
        var heatVA: Double = 0.0,                // omit if A/C larger (demand)
        var acVA: Double = 0.0,
        var serviceVolts: Double = 240.0
    )
    data class DwellingResult(
        val generalLightingVA: Double, val lightingAfterDemand: Double,
        val appliancesVA: Double, val rangeVA: Double, val dryerVA: Double, val heatOrACVA: Double,
        val totalVA: Double, val serviceAmps: Double
    )

    fun dwellingLoad(i: DwellingInput): DwellingResult {
        /**
         * 3 VA per sq ft: 2000 ft² gives 6000 VA.
         */
        val general = 3.0 * i.squareFeet                                   // per-sq-ft lighting
        val smallAL = 1500.0 * i.smallApplianceCircuits + 1500.0 * i.laundryCircuits
        val gen = general + smallAL
        val first3000 = min(3000.0, gen)
        /**
         * Example: 6000 + 4500 small-appliance/laundry = 10500; 3000 + 0.35 × 7500 = 5625, so 8625
         * VA.
         */
        val lighting = first3000 + 0.35 * max(0.0, gen - 3000)             // Table 220.42 demand

        // Fixed appliances: ≥4 fixed appliances → 75% demand
        val fixedVA = if (i.fixedApplianceCount >= 4) i.fixedAppliancesVA * 0.75 else i.fixedAppliancesVA

        // Range: 8 000 VA up to 12 kW, +5% per kW above 12 kW
        val rangeVA = if (i.rangeKW > 0) 8000.0 * (1 + 0.05 * max(0.0, ceil(i.rangeKW - 12.0)))
            else 0.0

        /**
         * An absent dryer adds nothing; a present one counts at least 5000 VA.
         */
        val dryer = if (i.dryerVA > 0) max(5000.0, i.dryerVA) else 0.0

        // Only the larger of heat vs A/C counts
        val hac = max(i.heatVA, i.acVA)

        val total = lighting + fixedVA + rangeVA + dryer + hac
        /**
         * Divided by voltage only, with no √3: 24000 VA at 240 V is 100 A.
         */
        val svc = if (i.serviceVolts > 0) total / i.serviceVolts else 0.0
        return DwellingResult(general, lighting, fixedVA, rangeVA, dryer, hac, total, svc)
    }

    // ── Power, PF, fault at transformer ─────────────────────────────────────
    data class PowerResult(val realKW: Double, val apparentKVA: Double, val reactiveKVAR: Double, val lineAmps: Double, val powerFactor: Double, val volts: Double)

    /**
     * Clamping keeps acos in its domain; kW still uses the caller's unclamped pf.
     */
    private fun pf01(pf: Double): Double = pf.coerceIn(0.0, 1.0)

    fun power(volts: Double, lineAmps: Double, pf: Double, phase: Phase): PowerResult {
        val k = if (phase == Phase.THREE) 1.7320508 else 1.0
        val kva = volts * lineAmps * k / 1000.0
        val kw = kva * pf
        /**
         * Example: 10 kVA at pf 0.8 gives 8 kW and 6 kVAR.
         */
        val kvar = kva * sin(acos(pf01(pf)))
        return PowerResult(kw, kva, kvar, lineAmps, pf, volts)
    }

    fun lineAmpsFromKVA(kva: Double, volts: Double, pf: Double, phase: Phase): PowerResult? {
        if (volts <= 0) return null
        val k = if (phase == Phase.THREE) 1.7320508 else 1.0
        // Power factor does not change amps here, since the current follows from kVA.
        val amps = 1000 * kva / (volts * k)
        return PowerResult(kva * pf, kva, kva * sin(acos(pf01(pf))), amps, pf, volts)
    }

    fun lineAmpsFromKW(kw: Double, volts: Double, pf: Double, phase: Phase): PowerResult? {
        if (volts <= 0 || pf <= 0) return null
        // kVA = kW / pf: 8 kW at 0.8 is 10 kVA.
        return lineAmpsFromKVA(kw / pf, volts, pf, phase)
    }

    data class FaultResult(val fla: Double, val sca: Double)

    /** Full-load amps from kVA; short-circuit amps = FLA / (Z%/100). */
    fun faultAtTransformer(kva: Double, secondaryVolts: Double, phase: Phase, impedancePercent: Double): FaultResult? {
        if (secondaryVolts <= 0 || impedancePercent <= 0) return null
        val k = if (phase == Phase.THREE) 1.7320508 else 1.0
        val fla = 1000 * kva / (secondaryVolts * k)
        /**
         * Example: 500 kVA at 480 V three-phase gives about 601 A FLA; at 5 % Z that is about
         * 12028 A.
         */
        return FaultResult(fla, fla / (impedancePercent / 100.0))
    }

    /** End-of-run fault: source fault current reduced by the run's conductor impedance (series model). */
    fun faultAtEndOfRun(sourceFaultAmps: Double, ohmsPerKft: Double, lengthFt: Double, lineVolts: Double, phase: Phase, parallelSets: Int): Double {
        // With no usable voltage or set count, the source current is returned unchanged.
        if (lineVolts <= 0 || parallelSets <= 0) return sourceFaultAmps
        val k = if (phase == Phase.THREE) 1.7320508 else 2.0
        // Parallel sets divide the run resistance: 0.1 Ω/kft × 100 ft, 1 set gives 0.01 Ω.
        val runOhms = ohmsPerKft * lengthFt / (parallelSets * 1000.0)
        // A single-phase fault sees resistance out and back (k = 2); three-phase uses √3. Example:
        // 20000 A source, 0.01 Ω run, 480 V three-phase gives factor ≈ 1.722 and ≈ 11616 A.
        val factor = 1 + k * sourceFaultAmps * runOhms / lineVolts
        return sourceFaultAmps / factor
    }

    // ── Resistor network (series sum, parallel combination) ───────────────────
    data class ResistanceResult(val series: Double, val parallel: Double)

    fun combineResistances(values: List<Double>): ResistanceResult {
        val v = values.filter { it > 0.0 }
        /**
         * The series sum includes every value, even zero or negative ones.
         */
        val series = values.sum()
        /**
         * Parallel is 0 when the list is empty or any value is not positive. Example: 10 and 10
         * give series 20, parallel 5.
         */
        val parallel = if (v.size == values.size && v.isNotEmpty()) 1.0 / v.sumOf { 1.0 / it } else 0.0
        return ResistanceResult(series, parallel)
    }

    // ── Wire size conversions ───────────────────────────────────────────────
    data class WireConvertResult(val awgLabel: String, val circularMils: Double, val mm2: Double, val kcmil: Double)

    /** 1 CM = 0.00050671 mm². Nearest size taken from the conductor table. */
    fun wireConvert(circularMils: Double): WireConvertResult {
        /**
         * Nearest by absolute circular-mil difference; an empty table yields "—".
         */
        val nearest = NEC.conductors.minByOrNull { abs(it.circularMils - circularMils) }
        val awg = nearest?.name ?: "—"
        val mm2 = circularMils * 0.00050671
        return WireConvertResult(awg, circularMils, mm2, circularMils / 1000.0)
    }

    fun cmilFromKcmil(k: Double) = k * 1000.0
    /**
     * Inverse of the mm² factor used in wireConvert.
     */
    fun cmilFromMM2(mm2: Double) = mm2 / 0.00050671
}
