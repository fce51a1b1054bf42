/*
 * Single operation that takes a Continuation and returns an Object.
 */
package app.media;

import app.coroutines.Continuation;

public interface Processor2 {
    Object process(Continuation continuation);
}
