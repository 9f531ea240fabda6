/*
 * Edit part for connections whose model is an RConnection; it only fixes the type parameter.
 */
package com.soltano.rapid.editpart;

import com.soltano.rapid.RConnection;

public class ConnectionEditPart extends RapidConnectionEditPart<RConnection> {
}
