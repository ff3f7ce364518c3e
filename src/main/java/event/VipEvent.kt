package event

/**
 * Posted on EventBus when the user's VIP state changes.
 */
class VipEvent
