/*
 * Empty final class; its private constructor prevents instances, so nothing can create one.
 */
package com.lorbenix.lmdialogcomponent;

public final class R$style {
 private R$style() {
 }
}
