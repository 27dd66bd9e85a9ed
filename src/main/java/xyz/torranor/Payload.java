package xyz.torranor;

/**
 * AccountBatch's field 1. No field of its own is known, so, like EmptyConfig, it reads past
 * whatever fields it holds and writes none.
 */
public class Payload extends EmptyConfig {
}
