// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served): sign-in is a service, not rebuilt. The
// project reads some fields under the SDK's obfuscated names (a, b, c, d); each is written beside its meaning. LineCredential: a signed-in user's credential; the project only names the type.
package com.linecorp.linesdk;

public class LineCredential {
}
