package com.welromex.electrician

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingDown
import androidx.compose.material.icons.filled.Bolt
import androidx.compose.material.icons.filled.Cable
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.DonutLarge
import androidx.compose.material.icons.filled.ElectricalServices
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LinearScale
import androidx.compose.material.icons.filled.Power
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material.icons.filled.ToggleOn
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each entry pairs a route string with its title, subtitle and icon.
 */
data class Calc(val route: String, val title: String, val subtitle: String, val icon: ImageVector)

/** The Calculators home's tiles, in order; each route is registered in RootScreen's Calculators tab. */
val calcs = listOf(
    Calc("ohms", "Ohm's Law", "V, I, R, P from any two", Icons.Filled.Bolt),
    Calc("vd", "Voltage Drop", "Drop, % and end voltage", Icons.AutoMirrored.Filled.TrendingDown),
    Calc("wire", "Wire Size", "Ampacity with derating", Icons.Filled.Cable),
    Calc("fill", "Conduit Fill", "Chapter 9 fill %", Icons.Filled.DonutLarge),
    Calc("box", "Box Fill", "314.16 volume", Icons.Filled.CheckBoxOutlineBlank),
    Calc("bend", "Offset Bend", "Distance and shrink", Icons.Filled.Timeline),
    Calc("motor", "Motor", "FLC, conductor, breaker", Icons.Filled.Settings),
    Calc("ocpd", "OCPD Size", "Next standard breaker", Icons.Filled.ToggleOn),
    Calc("transformer", "Transformer", "Primary and secondary amps", Icons.Filled.ElectricalServices),
    Calc("dwelling", "Dwelling Load", "Service load (Art. 220)", Icons.Filled.Home),
    Calc("power", "Three-Phase Power", "kW, kVA, kVAR, amps", Icons.Filled.Power),
    Calc("fault", "Fault Current", "Available fault current", Icons.Filled.FlashOn),
    Calc("resistance", "Series / Parallel", "Resistor totals", Icons.Filled.LinearScale),
    Calc("convert", "Wire Convert", "AWG, kcmil, mm²", Icons.Filled.SwapHoriz),
)
