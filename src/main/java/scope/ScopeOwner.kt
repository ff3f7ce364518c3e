package scope

/**
 * Marks a class that owns its own scope of cached data.
 */
interface ScopeOwner
