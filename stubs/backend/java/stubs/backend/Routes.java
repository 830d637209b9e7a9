// Part of the backend stand-in (see Backend): the answer to each endpoint, computed from the state.
package stubs.backend;

import com.google.gson.JsonElement;

final class Routes {
    /** The reply to a request, or null when no endpoint matches. */
    JsonElement answer(Backend backend, Backend.Request request) {
        return null;
    }
}
