/*
 * Exposes a list of annotations for the implementing element.
 */
package app.reflect;

import java.util.List;

public interface Annotated {
    List getAnnotations();
}
