package mivinix.visualizer;

import java.io.DataInputStream;
import java.io.IOException;

import mivinix.requester.RequesterException;

/**
 * Sets its tag to the result of a formula the server computes, for example "#1 + #2 * 100" where
 * #n is the value of the tag with id n. No dialog is shown; a result outside the tag's limits
 * comes back as a GateLimitsException, which ActionArray shows.
 */
class FormulaAction extends TagAction
{
	private String formula;

	void execute() throws RequesterException
	{
		// The tag is fetched on every run and kept in the inherited tag field before the server
		// computes the formula.
		tag = getActionTag();
		tag.setByFormula(formula);
	}

	int load(DataInputStream in, Picture p) throws IOException
	{
		int val = super.load(in, p);
		// The formula is read after the fields TagAction's load reads. The count that load
		// returned is passed back unchanged.
		formula = in.readUTF();
		return val;
	}
}
