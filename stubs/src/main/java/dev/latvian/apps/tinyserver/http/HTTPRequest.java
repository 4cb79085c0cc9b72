// Stand-in for TinyServer's HTTPRequest: only the type and constructor this mod names.
package dev.latvian.apps.tinyserver.http;

public class HTTPRequest {
}
