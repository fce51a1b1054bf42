package httpheaders;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation indicating that there should be a set of common headers added to the request.
 * If leave one of the individual flags `true`, it indicates that you want that specific header.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AddHeaders {
    /** flag indicating whether to add app version header */
    boolean addAppVersion() default true;
    /** flag indicating whether to add request id header */
    boolean addRequestId() default true;
}
