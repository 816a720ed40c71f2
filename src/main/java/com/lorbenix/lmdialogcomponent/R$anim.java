/*
 * Empty final class; its private constructor keeps any instance from being created.
 */
package com.lorbenix.lmdialogcomponent;

public final class R$anim {
 private R$anim() {
 }
}
