package com.welrovan.win10;

/**
 * EventBus event posted (sticky) when the file servers start or stop; MainActivity then reads
 * the servers' state again.
 */
public class ServersStateEvent {
}
