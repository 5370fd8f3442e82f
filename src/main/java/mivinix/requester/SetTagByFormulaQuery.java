package mivinix.requester;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import mivinix.util.ZToolkit;

/**
 * Set a tag value by an expression<br>
 * On RC=50 throws GateLimitsException.
 */
class SetTagByFormulaQuery extends Query {

 private int gateId;
 private String formula;

/**
 * constructor
 * @param gateId
 * @param formula
 */ 
 SetTagByFormulaQuery(int gateId, String formula) {
  this.gateId = gateId;
  this.formula = formula;}

 void write(DataOutputStream out) throws IOException {
  // Layout is an int gate id followed by the formula in modified UTF-8.
  out.writeInt(gateId);
  out.writeUTF(formula);}

 /**
  * The 4-byte gate id plus what writeUTF writes for the formula, its 2-byte length prefix
  * included.
  */
 int getParamSize() { return(4+ZToolkit.utfLengthOf(formula)); }
 int getMaxAnswerSize() { return(256); }
 int getWizMsg() { return(25); }
 
 void readAnswer(int RC,DataInputStream inStream) throws IOException {
  setRCandNotify(RC);}

 /**
  * RC 50 maps to GateLimitsException; every other code goes to the base handling.
  */
 void handleError(int RC) throws RequesterException {
  if (RC==50) 
   throw new GateLimitsException(this,RC);
  super.handleError(RC);}
}
