package core.javalite.manager;

public class ModelDataManagerTest{
	 
}
