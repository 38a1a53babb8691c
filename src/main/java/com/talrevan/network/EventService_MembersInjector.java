/*
 * Fills the eventManager field of an already-built EventService for Dagger: injectMembers asks the
 * provider for an EventManager on each call and passes it to the static setter, which writes the
 * field directly.
 */
package com.talrevan.network;

import com.talrevan.datamanagers.EventManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventService_MembersInjector implements MembersInjector<EventService> {
  private final Provider<EventManager> eventManagerProvider;

  public EventService_MembersInjector(Provider<EventManager> eventManagerProvider) {
    this.eventManagerProvider = eventManagerProvider;
  }

  @Override
  public void injectMembers(EventService instance) {
    injectEventManager(instance, eventManagerProvider.get());
  }

  public static void injectEventManager(EventService instance, EventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
