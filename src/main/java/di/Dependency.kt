package di

/**
 * A dependency that MoneySavingTipsFragment injects and does not use yet.
 */
class Dependency
