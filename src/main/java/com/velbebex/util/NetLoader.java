/*
 * Downloads a game manifest and the asset files it lists into the local assets directory, counting
 * requested and saved files. checkVersion fetches the manifest as game1.xml and parses it only
 * when its version beats the stored game.xml; loadContent fetches and parses it unconditionally.
 * Responses are read on the network thread, then saving and callbacks are posted to the
 * application thread; failed, refused or cancelled requests set loadFailed and skip their
 * callback.
 */
package com.velbebex.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.net.HttpStatus;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.velbebex._G;

import java.io.File;
import java.io.IOException;

public class NetLoader {
	
	public boolean loadedContet = false;
	// Set when a download fails, is refused or is cancelled; the splash screen reads and clears it.
	public volatile boolean loadFailed = false;
	
	
	/**
	 * allFile grows as parsing queues downloads and loadFileComplite as each posted save finishes,
	 * so their ratio gives progress while downloads run.
	 */
	private int allFile = 0, loadFileComplite = 0;
	
	public void incrementAllFile(){
		allFile++;
	}
	public void incrementLoadFileComplite(){
		loadFileComplite++;
	}
	
	public int getAllFile(){
		return allFile; 
	}
	public int getLoadFileComplite(){
		return loadFileComplite; 
	}
	public void parseXmlandLoadContetn(){
		System.out.println("parseXmlandLoadContetn");
		
		try {
			XmlReader reader = new XmlReader();
			Element root = reader.parse(Gdx.files.local("assets/game.xml"));
			
			System.out.println("LOAD");
			
			for(int i = 0; i < root.getChildCount();i++){
				Element content_pack = root.getChild(i);
				// Each root child is a content pack whose link attribute is the URL prefix for its
				// files.
				final String content_pack_name = content_pack.get("name");
				String content_pack_link = content_pack.get("link");
				
				
				FileHandle packDir = resolveAsset(content_pack_name);
				if(packDir != null){
					packDir.mkdirs();
				}
				
				for(int ii = 0; ii < content_pack.getChildCount();ii++){
					Element f1 = content_pack.getChild(ii);
					String name = f1.get("name");
					
					// A child with children is a folder: e.g. pack lvl, link L, folder img, file
					// b.png downloads L + img/b.png into assets/lvl/img/.
					if(f1.getChildCount() > 0){
						
						
						FileHandle subDir = resolveAsset(content_pack_name+"/"+name);
						if(subDir != null){
							subDir.mkdirs();
						}
						
						
						for(int iii = 0;iii < f1.getChildCount();iii++){
							String filename = f1.getChild(iii).get("name");
							
							String dir_name = content_pack_name + "/" + name + "/";
							// Counted before sending, so each completion matches a file already in
							// the total.
							incrementAllFile();
							loadFile(content_pack_link + name + "/" + filename, filename, dir_name, new CallBack(){

										@Override
										public void run() {
											incrementLoadFileComplite();
										}
								
							});
							
						}
					}
					else{
						
						// Files of the pack named global land directly in assets/, others in
						// assets/<pack>/.
						String c_name = content_pack_name.equals("global") ? "" : content_pack_name + "/";
						
						incrementAllFile();
						loadFile(content_pack_link + name,name,c_name,new CallBack(){

							@Override
							public void run() {
								incrementLoadFileComplite();
								
							}
					
						});
					}
				}
			}
			
		} catch (IOException e) {
			// A manifest that cannot be parsed queues no downloads and leaves allFile at 0.
			e.printStackTrace();
		}
	}
	private void loadFile(String link,final String Filename,final String filePosition,final CallBack callback){
		Net.HttpRequest httpGet = new Net.HttpRequest(Net.HttpMethods.GET);
		httpGet.setUrl(link);
		Gdx.net.sendHttpRequest (httpGet, new HttpResponseListener() {
		    @Override
		    public void handleHttpResponse(HttpResponse httpResponse) {
		        // Non-200 statuses take the failed path, so the callback never runs.
		        if (httpResponse.getStatus().getStatusCode() != HttpStatus.SC_OK) {
		            failed(new IOException("HTTP " + httpResponse.getStatus().getStatusCode()));
		            return;
		        }
		        // The body is read here on the network thread and only the byte array is handed to
		        // the posted task.
		        final byte[] bytes = httpResponse.getResult();
		    
		    	Gdx.app.postRunnable(new Runnable() {
		
		    	   @Override
		    	   public void run () {
		    		   saveFile(bytes,Filename,filePosition);
		    		   callback.run();
		    	   }
		    	});    
		    	
		    }

		    @Override
		    public void failed(Throwable t) {
		    	t.printStackTrace();
		        Gdx.app.log("NetLoader", "Failed", t);
		        loadFailed = true;
		    }

		    @Override
		    public void cancelled () {
		        Gdx.app.log("NetLoader", "Cancelled");
		        loadFailed = true;
		    }
		});

	}
	public void loadContent(){
	    
		loadFile("http://games-host.example/data/trainsPuzzles/game.xml","game.xml","",new CallBack(){

			@Override
			public void run() {
				parseXmlandLoadContetn();	
			}
			
		});
		
	}
	public void checkVersion(){
		loadFile("http://games-host.example/data/trainsPuzzles/game.xml","game1.xml","",new CallBack(){

			@Override
			public void run() {
				
				System.out.println("run");
				
				
				// Both versions come from the local copies; an unreadable file counts as version
				// 0.
				int currentV = getVersion("game.xml",false);
				int currentLoadV = getVersion("game1.xml",false);
				
				System.out.println(currentV+"   "+currentLoadV);
				
				if(currentV < currentLoadV){
					
					// The newer manifest replaces game.xml before parsing, since
					// parseXmlandLoadContetn reads only that file.
					Gdx.files.local("assets/game1.xml").moveTo(Gdx.files.local("assets/game.xml"));
					parseXmlandLoadContetn();
					
				}
				else{
					// When no update is needed, no files are downloaded and only this flag is set.
					_G.LoadConten = true;
				}
				
				
			}
			
		});
	}
	private int getVersion(String file,boolean internal){
		int version = 0;
		try {
			XmlReader reader = new XmlReader();
			FileHandle fileHandle;
			if(internal){
				fileHandle = Gdx.files.internal(file);
			}
			else{
				fileHandle = Gdx.files.local("assets/"+file);
			}
			Element root = reader.parse(fileHandle);
			version = root.getInt("v");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return version;
	}
	public void saveFile(byte[] bites,String name,String dirName){
		FileHandle file =  resolveAsset(dirName+name);
		if(file == null){
			Gdx.app.log("NetLoader", "Skipped file outside assets: " + dirName + name);
			return;
		}
		file.writeBytes(bites, false);
	}
	
	private FileHandle resolveAsset(String path){
		FileHandle target = Gdx.files.local("assets/"+path);
		try {
			String basePath = Gdx.files.local("assets").file().getCanonicalPath();
			String targetPath = target.file().getCanonicalPath();
			// Canonical paths resolve .. and links; the separator check keeps a sibling such as
			// assetsX from passing as inside assets, and paths like ../x return null.
			if(targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator)){
				return target;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}
