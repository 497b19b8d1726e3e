package com.a.a.a;

import com.github.kevinsawicki.http.HttpRequest;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for an obfuscated HTTP request library that can't be had here; it hands on to the
 * served com.github.kevinsawicki:http-request.
 */
public class a {

    /**
     * A request that failed, or that the server answered with an error.
     */
    public static class c extends RuntimeException {

        c(Exception cause) {

            super(cause.getMessage(), cause);

        }

    }

    private final HttpRequest request;

    private a(HttpRequest request) {

        this.request = request;

    }

    /**
     * A GET request for url.
     */
    public static a a(String url) {

        try {

            return new a(HttpRequest.get(url));

        } catch (HttpRequest.HttpRequestException e) {

            throw new c(e);

        }

    }

    /**
     * Writes the response body to file.
     */
    public a a(File file) {

        try {

            checkOk().receive(file);

            return this;

        } catch (HttpRequest.HttpRequestException e) {

            throw new c(e);

        }

    }

    /**
     * The response body.
     */
    public String b() {

        try {

            return checkOk().body();

        } catch (HttpRequest.HttpRequestException e) {

            throw new c(e);

        }

    }

    private HttpRequest checkOk() {

        if (!request.ok()) throw new c(new IOException("HTTP " + request.code()));

        return request;

    }

}
