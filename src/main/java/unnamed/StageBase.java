/*
 * Abstract stage type whose subclasses supply the onEnter and onExit hooks.
 */
package unnamed;

public abstract class StageBase {
	public abstract void onEnter();
	
	public abstract void onExit();
}
