// Stand-in for Brigadier (CommandExceptionType, marks an exception kind): plain host behaviour, not the real code.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
