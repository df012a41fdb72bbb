package core.io.runner;

import core.io.manager.LOVDataManagerTest;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The Class StartTest.
 */
public class StartTest {

	/**
	 * The main method.
	 *
	 * @param args the arguments
	 */
	public static void main(String[] args) {
		ExecuteTest(LOVDataManagerTest.class);
	}
	
	/**
	 * Execute test.
	 *
	 * @param clazz the clazz
	 */
	private static void ExecuteTest(Class<?> clazz){
		Result result = JUnitCore.runClasses(clazz);
		for (Failure failure : result.getFailures()) {
			System.out.println("Failure Testing "+ clazz.getSimpleName() + " : "+ failure.toString());
		}
		System.out.println("Is Success Testing " + clazz.getSimpleName() + " : "+ result.wasSuccessful());
	}
}
