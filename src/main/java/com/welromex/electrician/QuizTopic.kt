/*
 * Fixed set of quiz subject areas; each enum constant carries a readable label in display.
 */
package com.welromex.electrician

enum class QuizTopic(val display: String) {
    CALCULATIONS("Calculations"),
    GROUNDING("Grounding & Bonding"),
    PROTECTION("GFCI / AFCI"),
    SERVICES("Services & Feeders"),
    MOTORS("Motors"),
    THEORY("Definitions & Theory"),
}
