// Minecraft stand-in: World (a plain one is a client world).
package net.minecraft;

public class class_1937 {}
