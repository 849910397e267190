/*
 * Decides whether AI features may be used. Pro users always may, and others get a per-day count
 * held in memory that resets when the formatted date changes. A purchase is written through Repo
 * settings.
 */
package com.welromex.electrician

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Entitlements {

    fun isPro(): Boolean = true

    // Non-pro users get a small daily AI allowance.
    private const val FREE_AI_PER_DAY = 3
    private var aiToday = 0
    private var aiDay = ""

    /**
     * Resets the count on the first call of a new day.
     */
    private fun roll() {
        val d = today()
        if (d != aiDay) {
            aiDay = d
            aiToday = 0
        }
    }

    fun canUseAI(): Boolean {
        if (isPro()) return true
        roll()
        return aiToday < FREE_AI_PER_DAY
    }

    fun recordAIUse() {
        if (isPro()) return
        roll()
        aiToday += 1
    }

    /** No-op. */
    fun restore() {}

    /** Marks the user as pro in the stored settings. */
    fun purchasePro() {
        Repo.updateSettings { it.copy(isProPurchased = true) }
    }

    /**
     * The US locale keeps the day key in fixed ASCII digits.
     */
    private fun today(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
