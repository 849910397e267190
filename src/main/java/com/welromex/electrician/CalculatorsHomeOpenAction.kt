package com.welromex.electrician

/** Tapping a home tile navigates to its route. */
internal class CalculatorsHomeOpenAction(
    private val onOpen: (String) -> Unit,
    private val calc: Calc,
) : () -> Unit {
    override fun invoke() {
        // Only the route is passed on; what opening it does is left to onOpen.
        onOpen(calc.route)
    }
}
