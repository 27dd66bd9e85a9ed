package xyz.torranor;

/**
 * Marks an adapter that is shared (held per id or in a static field): the core never destroys it,
 * since the same instance may sit in more than one cache.
 */
public interface AdInstance {
}
