// Stand-in for Forge's IEventBus: subscribers, listeners and posting.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object registers its @SubscribeEvent instance methods, a Class its static ones. */
    void register(Object target);

    /** Listens for the event type that the consumer takes. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** Calls every listener whose event type the event is; false (nothing here cancels). */
    boolean post(Event event);
}
