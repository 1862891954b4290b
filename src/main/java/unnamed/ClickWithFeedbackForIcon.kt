package unnamed

/**
 * Runs the action a notice button was given; the buttons' click lambdas call their action
 * through this.
 */
fun (() -> Unit).clickWithFeedbackForIcon() {
    this()
}
