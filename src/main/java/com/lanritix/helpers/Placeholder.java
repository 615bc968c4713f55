/*
 * Declares an empty package-private class with no members.
 */
package com.lanritix.helpers;

class Placeholder {
}
