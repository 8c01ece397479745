/*
 * POST request that uses its stored URL string unchanged and can carry a Body; the body stays null
 * until setBody is called.
 */
package com.lanrelor.orion.http.request;

import com.lanrelor.orion.http.body.Body;

import java.net.MalformedURLException;
import java.net.URL;

public class PostRequest extends BaseRequest {
    private Body body;

    public PostRequest(String url) {
        super(url);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public URL buildUrl() throws MalformedURLException {

        // Throws MalformedURLException when the stored string is not a valid URL.
        return new URL(this.url);
    }

    public <T extends Body> void setBody(T body) {
        this.body = body;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethod() {
        return "POST";
    }

    public Body getBody() {
        return this.body;
    }
}
