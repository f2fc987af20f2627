// Stand-in for Forge's TickEvent: ClientTickEvent is posted once each client tick.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public class TickEvent extends Event {
    /**
     * No phase here; Forge posts it twice each tick, START and END.
     */
    public static class ClientTickEvent extends TickEvent {
    }
}
