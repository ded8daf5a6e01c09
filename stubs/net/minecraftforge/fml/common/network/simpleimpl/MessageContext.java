// Stand-in for Forge 1.12.2's message context: it carries nothing here.
package net.minecraftforge.fml.common.network.simpleimpl;

public class MessageContext {
}
