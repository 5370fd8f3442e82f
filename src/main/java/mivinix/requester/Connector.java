/*
 * Runs as a thread that opens a socket to the given host on the requester's port and hands its
 * data streams to the requester. A failed attempt reports a broken link, sleeps RECOVERTIME
 * milliseconds and retries for as long as the requester stays active.
 */
package mivinix.requester;

import com.ms.security.PolicyEngine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Maintains the control connection with the server,
 * retrying until a connection is established.
 */
class Connector extends Thread {
  static final int RETRYS       = 3;
  static final int RECOVERTIME  = 4000;
  static final int SERVPORT     = 3028;

  private String servHost;
  private Requester requester;

  private Socket           sckt    = null;

  private DataInputStream  _datain  = null;
  private DataOutputStream _dataout = null;

  Connector(Requester requester, String host) {
    super();
    this.requester = requester;
    this.servHost = host;
  }

  public void run() {
    connect();
  }

  /**
   * Best-effort teardown: close errors are ignored and all three references are nulled, so the
   * next attempt starts from scratch.
   */
  void disconnect() {
    try {
      if (_datain != null) _datain.close();
      if (_dataout != null) _dataout.close();
    } catch (IOException e) {
    }
    try {
      if (sckt != null) sckt.close();
    } catch (IOException e) {
    }
    sckt   = null;
    _datain  = null;
    _dataout = null;
  }

  synchronized void connect() {
    int revert = 0;
    System.out.println("Connector started");
    while (requester.isActive()) try {
      disconnect();
      System.out.print("Connecting...");
      sckt = new Socket(servHost,requester.getPortNumber());
      // Linger on with a zero timeout makes a later close drop the connection at once instead of
      // draining unsent data.
      sckt.setSoLinger(true,0);
      // A blocked read on these streams throws after 10 seconds without data.
      sckt.setSoTimeout(10000);
      _dataout = new DataOutputStream(sckt.getOutputStream());
      _datain  = new DataInputStream(sckt.getInputStream());
      System.out.println("Connect Okay");
      requester.commStarted(_datain,_dataout);
      break;
    } catch (IOException e) {
      try {
        System.err.println("Connect Attempt failed.");
        requester.commWasBroken();
        // An interrupt during this wait ends the loop with no connection made.
        Thread.sleep(RECOVERTIME);
      }catch (InterruptedException e1){ break; }
    }    
    if (revert != 0) {
      PolicyEngine.revertPermission(2);
    }
  }
}
