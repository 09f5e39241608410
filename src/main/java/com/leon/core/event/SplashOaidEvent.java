/*
 * A fieldless event; subscribers react to its type alone.
 */
package com.leon.core.event;

public class SplashOaidEvent {
}
