/*
 * A checked throwable type that adds nothing to Throwable.
 */
package com.aldenor.errors;

public class AldenorIssue extends Throwable
{
}
