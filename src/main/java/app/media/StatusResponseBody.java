/*
 * A ResponseBody that carries one immutable int status value.
 */
package app.media;

import app.response.ResponseBody;

public final class StatusResponseBody extends ResponseBody {

    public final int status;

    public StatusResponseBody(int i) {
        this.status = i;
    }
}
