package com.jalbetro.utils.log;

public class JalbetroLogUtil {
	private static JalbetroLogUtil jalbetroLogUtil = null;
    private boolean isfoEnabled = false;
    
    private JalbetroLogUtil(){
    	
    }
 
    public static JalbetroLogUtil getInstance(){
    	if(jalbetroLogUtil == null){
    		jalbetroLogUtil = new JalbetroLogUtil();
    	}
    	return jalbetroLogUtil;
    }
    
    public boolean isIsfoEnabled() {
		return isfoEnabled;
	}

	public void setIsfoEnabled(boolean isfoEnabled) {
		this.isfoEnabled = isfoEnabled;
	}

    public void LogI() {
    }
    
}
