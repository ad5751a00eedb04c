/*
 * A connect-four game on a 7×6 board where four in a row wins, built as a Processing sketch with
 * an animated background, a trailing cursor, two depth sliders and two buttons. Each frame, draw
 * moves the background triangles, lets the grid take mouse drops and detect a win or a draw,
 * renders the falling pieces, then updates the widgets and draws the overlay text and cursor
 * trail. A separate grid thread calls play every 250 ms, which makes the computer's move when the
 * mode and turn allow it, choosing a column through the vision/calcC search. Cells hold 0 when
 * empty, 1 for the first side and -1 for the second, and the drawing thread and the grid thread
 * share that board array.
 */
import java.util.Vector;

import processing.core.PApplet;
import processing.core.PFont;

public class puissance4_ebrain extends PApplet{
grid grille;
Slider IA1pow ;
Slider IA2pow ;
Button reset;
Button IA;
/**
 * Play mode, cycled by the IA button: 2 lets humans place both colours, 3 has a human placing 1
 * against the computer placing -1, and 1 lets the computer place both.
 */
int opponent = 2;
PFont Game;
PFont modern;
/**
 * Seconds elapsed, summed from 1/frameRate each frame; drives the animations, the placement
 * timestamps and the move throttle in play.
 */
float time = 0;
/**
 * Flash brightness: set to 40 while the mouse is held, then decayed by 25 per second.
 */
float add = 0;

public void setup(){
	surface.setIcon(loadImage(dataPath("C4.png")));
	// Fills the per-cell alignment count table for the same 7 columns, 6 rows and 4-in-a-row as
	// the grid below.
	init_data(7,6,4);
grille = new grid(7,6,4);
noCursor();
// Starts the grid thread, whose run loop calls play every 250 ms for the rest of the program.
grille.start();

modern = createFont(dataPath("font/modern_M.ttf"),20);
Game = createFont(dataPath("font/Gaming.otf"),20);
// The slider value, 0 to 4, is the search depth handed to vision for the computer placing -1;
// set_grad puts the start value at 1 with ticks every unit, and round_value keeps it a whole
// number.
IA1pow = new Slider("intelligence de l'IA 1", 300, 405, 400, 0, 4, color(0xff6991ac), 3);
	IA1pow.set_text("intelligence de l'IA 1",color(0xff6991ac),20,modern);
	IA1pow.set_grad(0,4, 1, 1, 0);
	IA1pow.set_cursor(1, 10, 20,color(0xffbfd6e5),color(0xffbfd6e5),0);
	IA1pow.round_value = true;
IA2pow = new Slider("intelligence de l'IA 2", 300, 450, 400, 0, 4, color(0xff6991ac), 3);
	IA2pow.set_text("intelligence de l'IA 2",color(0xff6991ac),20,modern);
	IA2pow.set_grad(0,4, 1, 1, 0);
	IA2pow.set_cursor(1, 10, 20,color(0xffbfd6e5),color(0xffbfd6e5),0);
	IA2pow.round_value = true;
reset = new Button("new game", 25, 405, 100,40, color(0), color(0xff6991ac), color(0xff6991ac),20, modern, 3, 15);
	// With opacity 0 the black fill is fully transparent, so only the outline and label show.
	reset.opacity = 0;
	reset.click_effect = true;
IA = new Button("PVP", 150, 405, 100,40, color(0), color(0xff6991ac), color(0xff6991ac),20, modern, 3, 15);
	IA.opacity = 0;
	IA.click_effect = true;

initCircle();
initBack();

}

public void draw(){
	time += 1/frameRate;

	if (mousePressed){
		add = 40;
	}
	// At 60 fps this removes about 0.42 per frame, so a 40 flash fades out in about 1.6 seconds.
	add -= 25/frameRate;
	if (add < 0){
		add = 0;
	}
	// The base grey swings between 30 and 70 at 1.5 radians per second, and the click flash adds
	// up to 40 on top.
	background(add+50+20*sin(time*1.5f));
	updateBack();
	drawBack();

	// The update runs before the drawing so a drop made this frame shows at once; both calls get
	// the same origin (260,105) and 40 px cells so the hit tests match what is drawn.
	grille.update_grid(260, 105,40);
	grille.draw_grid(260, 105,40);


	IA1pow.update();
	IA2pow.update();
	reset.update();
	IA.update();
		// activate is true for exactly one frame after a release over the button.
		if ( reset.activate){
			grille.reset();
		}
		// Each press moves the mode 2 → 3 → 1 → 2 and sets the label to match the new mode.
		if (IA.activate){
			if (opponent == 1){
				IA.name = "PVP";
				opponent = 2 ;
			}else if (opponent == 2){
				IA.name = "PVE";
				opponent = 3 ;
			}else{
				IA.name = "IA";
				opponent = 1 ;
			}
			println(opponent);
		}

		noStroke();
		fill(70,70,110);
		// The bars are drawn after the grid, so they sit over anything reaching the top or bottom
		// edges.
		rect(0, 475 ,800 ,70);
		rect(0, 0 ,800 ,60);

		// Each colour channel oscillates between 190 and 250 at its own speed, giving a slowly
		// shifting tint.
		fill(220+30*sin(2*time+4),220+30*sin(1.3f*time+4),220+30*sin(3*time+4));

		stroke(240);
		textFont(modern);
		textSize(15);textAlign(LEFT, TOP);
	text("made by Sample Author, connect 4 algo , Demo Studio\u00a9 , cr\u00e9dit aux polices d'\u00e9critures : https://www.dafont.com",10,480);
	textFont(Game);
		textSize(45);textAlign(CENTER, TOP);
	text("CONNECT FOUR",400,-10);

	// The trail is drawn last so it stays above everything; setup hides the system cursor.
	updateCircle();
	drawCircle();
}
/**
 * Far corner positions and velocities, in pixels per second, of the three background triangles.
 */
float[] colX = new float[3];
float[] colY = new float[3];
float[] colVX = new float[3];
float[] colVY = new float[3];
/**
 * Corners start at random in the lower-right quarter of the window with velocities between -10 and
 * 10.
 */
public void initBack(){
	for (int i=0; i<3;i++){
		colX[i] = random(width/2,width);
		colY[i] = random(height/2,height);
		colVX[i] = random(-10,10);
		colVY[i] = random(-10,10);
	}
}
/**
 * Triangles alternate between the top-left and bottom-left corners as pos toggles, so triangles 0
 * and 2 hang from the top and triangle 1 rises from the bottom.
 */
public void drawBack(){

						noStroke();
						fill(200,40);
						int pos = 0;
						for (int i=0; i<3;i++){
							beginShape();
							if (pos == 0){
							vertex(0, 0);
							vertex(colX[i], 0);
							vertex(0, colY[i]);
							vertex(0, 0);
							pos = 1;
						}else{
							vertex(0, pos*height);
							vertex(colX[i], pos*height);
							vertex(0, height-colY[i]);
							vertex(0, pos*height);
							pos = 0;
						}
							endShape();
						}

}
/**
 * Moves each corner by its velocity scaled by frame time, then adds random jitter and soft limits.
 */
public void updateBack(){
	for (int i=0; i<3;i++){
		colX[i] += colVX[i]*(1/frameRate);
		colY[i] += colVY[i]*(1/frameRate);
		// Moving past the left third or the right edge while heading outward multiplies the speed
		// by 0.7^(1/frameRate) each frame, which comes to 0.7 per second at any frame rate.
		if ((colX[i] < width/3) && (colVX[i] < 0)){colVX[i] *= pow(0.7f,1/frameRate);}
		if ((colX[i] > width) && (colVX[i] > 0)){colVX[i] *= pow(0.7f,1/frameRate);}
		if ((colY[i] < height/3) && (colVY[i] < 0)){colVY[i] *= pow(0.7f,1/frameRate);}
		if ((colY[i] > height) && (colVY[i] > 0)){colVY[i] *= pow(0.7f,1/frameRate);}
		// Random acceleration of up to 40 px/s² per axis makes the corners wander.
		colVX[i] += random(-1,1)*(40/frameRate);
		colVY[i] += random(-1,1)*(40/frameRate);
		// Speeds above 30 are damped the same way, so the wandering stays bounded.
		if (abs(colVY[i]) > 30){colVY[i] *= pow(0.7f,1/frameRate);}
		if (abs(colVX[i]) > 30){colVX[i] *= pow(0.7f,1/frameRate);}
	}
}

// puissance 4 : début
public class grid extends Thread{
		/**
		 * Board width (columns) and height (rows); case_info is indexed [column][row], and row 0
		 * is the bottom row, as gety and the drawing both assume.
		 */
		int x;
		int y;
		int[][] case_info;
	/**
	 * Time each piece was placed, from which draw_grid computes its falling position.
	 */
	float[][] case_age;
		int align_needed;
	/**
	 * True while the computer is searching; draw_grid then shows the loading text.
	 */
	boolean process = false;

	public void start(){super.start();}
	/**
	 * Loops forever, sleeping 250 ms between calls to play; an interrupted sleep is ignored and
	 * the loop goes on.
	 */
	public void run(){
		while(true){
							try{Thread.sleep(250L);}catch(Exception e){};
		play();
		}
	}

	grid(int X,int Y,int AN){
	x = X;
	y = Y;
	case_info = new int[X][Y];
	case_age = new float[X][Y];
	align_needed = AN;
	}
	/**
	 * Time of the last move: play waits until time is more than one second past it before the
	 * computer moves.
	 */
	float last_hit = 0;
	int Ax = -1;
	int Ay = -1;
	int sensX = 0;
	int sensY = 0;
	/**
	 * true when the side placing 1 is to move.
	 */
	boolean player = true;
	/**
	 * true when side 1 won; also set false when the board fills.
	 */
	boolean winner = true;
	boolean end = false;
	boolean win = false;
	/**
	 * Synchronized with play's placement block; the new arrays make play's reference check fail,
	 * so a search result from the old board is never placed.
	 */
	public synchronized void reset(){
		case_info = new int[x][y];
		case_age = new float[x][y];

	Ax = -1;
	Ay = -1;
	sensX = 0;
	sensY = 0;
	player = true;
	winner = true;
	end = false;
	win = false;
	action = false;
	click = false;
	}

	/**
	 * Returns a new board with 1 and -1 swapped and empty cells left as 0.
	 */
	public int[][] get_negate(){
		int[][] output = new int[x][y];
		for (int i=0;i<x;i++){
			for (int j=0;j<y;j++){
				if (case_info[i][j] == 1){
					output[i][j] = -1;
				}
				if (case_info[i][j] == -1){
					output[i][j] = 1;
				}
			}
		}
		return output;
	}
	/**
	 * Guards play against running twice at once.
	 */
	boolean isplay = false;



/**
 * Returns the index of the first largest value, since the strict comparison keeps earlier ties; an
 * empty array throws on value[0].
 */
public int max_index(int[] value){
	int i = 0;
	int fi = 0;
	int max = value[0];

	for(int item: value){
		if(max < item){
		max = item;
		fi = i;
		}
	i++;
	}

return fi;
}
	public void play(){
		if (!isplay){
		isplay = true;
	// The computer moves only more than one second after last_hit.
	if ((time-last_hit) > 1){
		if (!player && (opponent != 2) && !win){
			process = true;
			boolean placed = false;

							// Slider 1 gives the search depth. The AI here always places -1.
							// A move found on a board that reset has replaced is dropped.
							int[][] board = case_info;
							// vision and calcC only write to copies made by map, so the search
							// leaves the live board as it is.
							int col = vision(board,(int)IA1pow.value, x,y,2);

			println(IA1pow.value);
				// Holding the lock stops reset from running between the identity check and the
				// placement.
				synchronized(this){ if (board == case_info){
				// The piece goes into the lowest empty row of the chosen column; if that column is
				// full nothing is placed, the turn does not pass and the thread tries again 250 ms
				// later.
				for (int i = 0; i < y; i++){
					if (case_info[col][i] == 0){
						case_age[col][i] = time;
						case_info[col][i] = -1;
						placed = true;
						break;
						}
				}
			if (placed){
				println(player);
			// Setting last_hit 0.6 s in the past lets the next computer move come 0.4 s later, as
			// in computer-versus-computer mode.
			last_hit = time-0.6f;
			player = !player;
					println(player);
					println("");
			}
				}}

		}else if (player && (opponent == 1) && !win) {
		process = true;
			boolean placed = false;


				// The negated board lets the same search, which always plays -1, choose moves for
				// the side placing 1.
				int[][] board = case_info;
				int col = vision(get_negate(), (int)IA2pow.value,x,y,2);

				synchronized(this){ if (board == case_info){
				for (int i = 0; i < y; i++){
					if (case_info[col][i] == 0){
						case_age[col][i] = time;
						case_info[col][i] = 1;
						placed = true;
						break;
						}
				}
				if (placed){
			last_hit = time-0.6f;
			player = !player;
				}
				}}
		}

		}
		// Cleared even when no move was made, so the loading text shows only during a search.
		process = false;isplay= false;
		}
	}
	/**
	 * click tracks the held mouse button; action records that the press began over the grid, so a
	 * drop needs both the press and the release on the grid.
	 */
	boolean click = false;
	boolean action = false;
	public void update_grid(int X,int Y,int size){


		// check_align records win, end, winner and the winning line's start and direction in the
		// fields as it runs.
		if (check_align() && winner) {
			}

		// When every column's top row is filled, the game ends and winner is cleared.
		boolean iszero = false;
		for (int i = 0; i < x; i++){
			if (case_info[i][y-1] == 0){iszero = true; break;}
		}if (!iszero){winner= false; end = true;}

		if (mousePressed && !click){
			click = true;
			if (hover_grid(X, Y,size,mouseX,mouseY)) {
				action = true;
			}

		}
		if (!mousePressed && click){
			click = false;
		if (action){
			action = false;
			if (hover_grid(X, Y,size,mouseX,mouseY) && !win){
				boolean placed = false;
				// The column is the one under the release point, not under the press point.
				int col = cursor_to_caseX(X,size,mouseX);
				for (int i = 0; i < y; i++){
				if (case_info[col][i] == 0){
					placed = true;
					// A human places 1 unless the mode is 1, and places -1 only in mode 2; in any
					// other case placed is reset and the turn stays.
					if ( player ){
						if (opponent != 1){
							case_age[col][i] = time;
							case_info[col][i] = 1;
						}else {placed = false;}
					}else if (opponent == 2){
								case_age[col][i] = time;
								case_info[col][i] = -1;
					}else {placed = false;}
					break;
						}
				}
				if (placed){
					player = !player;
				// Using the current time makes the computer wait a full second before answering.
				last_hit = time;
				}
			}
		}
			}
	}

	/**
	 * Highlights the hovered cell and its column, draws the pieces falling into place, marks the
	 * winning line, then draws the grid lines and the status text.
	 */
	public void draw_grid(int X,int Y,int size){

		fill(150,80);
		noStroke();

			if (hover_grid(X, Y,size,mouseX,mouseY)) {
				rect(X+cursor_to_caseX(X,size,mouseX)*size,Y+cursor_to_caseY(Y,size,mouseY)*size,size,size);
				fill(240,70);
			rect(X+cursor_to_caseX(X,size,mouseX)*size,Y,size,size*y);
			}

		ellipseMode(CORNER);
		for (int i = 0; i < x; i++){
			for (int j = 0; j < y; j++){
				// A piece starts half a cell above the grid and falls at 600 px/s until it reaches
				// its rest spot; for row 0 at Y=105 and size 40 the rest is 105+5.1×40 = 309,
				// reached about 0.37 s after placement.
				float pY = Y-size/2+((600)*(time-case_age[i][j]));
				if (pY > Y+(y-j - 0.9f)*size){pY = Y+(y-j - 0.9f)*size;}
				if (case_info[i][j] == 1) {
			fill(0xffe73c3c);
			ellipse(X+(i+0.1f)*size,pY,size*0.8f,size*0.8f);
		}else	if (case_info[i][j] == -1) {
			fill(0xff57d68d);
			ellipse(X+(i+0.1f)*size,pY,size*0.8f,size*0.8f);
		}
			}
		}
		// White with alpha pulsing between 90 and 190, drawn over the winning pieces.
		fill(250, 140+50*sin(time*3));
		if (win){
			for (int k=0;k< align_needed;k++){
				// Walks the winning line from (Ax,Ay) one step of (sensX,sensY) at a time, using
				// the same fall formula so the marks follow the pieces.
				float pY = Y-size/2+((600)*(time-case_age[Ax+k*sensX][k*sensY+Ay]));
				if (pY > Y+(y-(k*sensY+Ay) - 0.9f)*size){pY = Y+(y-(k*sensY+Ay) - 0.9f)*size;}
				ellipse(X+(Ax+k*sensX+0.1f)*size,pY,size*0.8f,size*0.8f);
			}
		}
		noFill();
			strokeWeight(1);
		stroke(190);
		// x+1 vertical and y+1 horizontal lines frame the cells.
		for (int i = 0; i <=x; i++){line (X+i*size,Y,X+i*size,Y+y*size);}
		for (int i = 0; i <=y; i++){line (X,Y+i*size,X+x*size,Y+i*size);}

		if ( end ){
				if (win){
					String winnerNumber = "";
					if (winner) {
						winnerNumber = "1";
					}
					else {
						winnerNumber = "2";
					}
					String message = "le Joueur " + winnerNumber + " a gagn\u00e9 !!!";
					textFont(modern);
						textSize(30);
							textAlign(CENTER, CENTER);
						text(message,X+((float)(x*size))/2,Y-30);
				}else{
					String message = "\u00e9galit\u00e9 , personne n'a gagn\u00e9 ...";
					textFont(modern);
						textSize(30);
							textAlign(CENTER, CENTER);
						text(message,X+((float)(x*size))/2,Y-30);
						}
			}

			// floor(time*4%4) moves through 0 to 3 once per second, so the dots grow from none to
			// three every quarter second.
			if ( process ){
				String end = "";
				if (floor(time*4%4) == 0){
			 	end += "";
				}else if (floor(time*4%4) == 1){end += ".";
				}else if (floor(time*4%4) == 2){end += "..";
				}else {end += "...";}

									textSize(20);
										textFont(modern);
											textAlign(CENTER, CENTER);
									text("CHARGEMENT " + end,X+((float)(x*size))/2,Y-30);
				}

	}

	/**
	 * Floor division turns a pixel into a cell index; at X=260 and size 40, Mx=300 gives column 1,
	 * and points left of or above the grid give negative indices, so callers check hover_grid
	 * first.
	 */
	public int[] cursor_to_case(int X,int Y,int size,float Mx, float My){
		int[] output =new int[2];
		output[0]= floor((Mx-X)/size);
		output[1]= floor((My-Y)/size);
		return output;
	}

	public int cursor_to_caseX(int X,int size,float Mx){
		int output;
		output= floor((Mx-X)/size);
		return output;
	}
		public int cursor_to_caseY(int Y,int size,float My){
		int output;
		output= floor((My-Y)/size);
		return output;
	}
	/**
	 * True only when both computed indices fall inside the board.
	 */
	public boolean hover_grid(int X,int Y,int size,float Mx, float My){
		boolean output=false;
		int posx= floor((Mx-X)/size);
		int posy= floor((My-Y)/size);
		if (posx>=0 && posx<x&& posy>=0 && posy<y){
			output = true;
		}

		return output;
	}

	/**
	 * Scans horizontal, vertical, up-right and up-left lines in that order and stops at the first
	 * full run of align_needed equal non-empty cells, storing its first cell and step direction.
	 */
	public boolean check_align(){
for (int i = 0; i <=x-align_needed; i++){
	for (int j = 0; j < y; j++){
		int value = case_info[i][j];
		if (value != 0){
			boolean alligned = true;
				for (int k = 0; k < align_needed; k++){
									if (case_info[i+k][j] != value){
										alligned = false; break;
									}
								}
								if (alligned){
									win = true;
									end = true;
									if (value == 1) {winner = true; }else{winner = false;}; 		Ax = i;
								 		Ay = j;
									sensX = 1;
									sensY = 0;
									return true;
								}
		}
	}
}
for (int i = 0; i <=y-align_needed; i++){
	for (int j = 0; j < x; j++){
		int value = case_info[j][i];
		if (value != 0){
			boolean alligned = true;
				for (int k = 0; k < align_needed; k++){
									if (case_info[j][i+k] != value){
										alligned = false; break;
									}
								}
								if (alligned){
									win = true;
									end = true;
									if (value == 1) {winner = true; }else{winner = false;};
			 		Ax = j;
			 		Ay = i;
									sensX = 0;
									sensY = 1;
									return true;
								}
		}
	}
}
for (int i = 0; i <=y-align_needed; i++){
	for (int j = 0; j <=x-align_needed; j++){
		int value = case_info[j][i];
		if (value != 0){
			boolean alligned = true;
				for (int k = 0; k < align_needed; k++){
									if (case_info[j+k][i+k] != value){
										alligned = false; break;
									}
								}
								if (alligned){
									win = true;
									end = true;
									if (value == 1) {winner = true; }else{winner = false;};
			Ax = j;
			Ay = i;
									sensX = 1;
									sensY = 1;
									return true;
								}
		}
	}
}
for (int i = 0; i <=y-align_needed; i++){
	// Up-left lines start at column align_needed-1 or later, so stepping one column left per row
	// stays on the board.
	for (int j = align_needed-1; j <x; j++){
		int value = case_info[j][i];
		if (value != 0){
			boolean alligned = true;
				for (int k = 0; k < align_needed; k++){
									if (case_info[j-k][i+k] != value){
										alligned = false; break;
									}
								}
								if (alligned){
									win = true;
									end = true;
									if (value == 1) {winner = true; }else{winner = false;};
			Ax = j;
			Ay = i;
									sensX = -1;
									sensY = 1;
									return true;
								}
		}
	}
}
return false;
	}

}
public class Slider {
		float x;
		float y;
		float l;
		float min;
		float max;
		float s_w;
		float h_g;
		float b_g;
		float t_s = 15;
		float value = 0 ;
		float c_s_w = 1;
		float c_x = 15;
		float c_y = 15;
		int c_c;
		int c_s_c = color(0);
		/**
		 * Cursor shape: 0 draws an ellipse, any other value a rectangle.
		 */
		int type = 0; //0= cercle 1= square
		String name;
		int s_c;
		int t_c = color(0);
		PFont t_f = createFont("Georgia", 30);
		/**
		 * Unclamped value built up while dragging; value is this clamped and, if asked, rounded.
		 */
		float ghost_value = 0;
		/**
		 * Mouse x at the previous drag step.
		 */
		float drag;
		boolean click;
		boolean round_value = false;


	/**
	 * This form leaves value at 0 and the stroke colour and width unset.
	 */
	Slider(String n, float x_, float y_, float l_, float mi, float ma){
		x = x_;
		y = y_;
		l = l_;
		min = mi;
		max = ma;
		drag = x;
		ghost_value = 0;
		click = false;
		name = n;
		round_value = false;

	}
	Slider(String n, float x_, float y_, float l_, float mi, float ma,int stroke_c,float stroke_w){
		x = x_;
		y = y_;
		l = l_;
		min = mi;
		value = min;
		max = ma;
		s_c = stroke_c;
		s_w = stroke_w;
		drag = x;
		click = false;
		name = n;
		round_value = false;
	}
	public void set_text(String n, int text_c, float text_s,  PFont text_f){
		name = n;
		t_c = text_c;
		t_s = text_s;
		t_f = text_f;
	}
	public void set_cursor(int t,float cursor_x, float cursor_y, int cursor_c, int cursor_stroke_c,float cursor_stroke_w){
		type = t;
		c_x = cursor_x;
		c_y = cursor_y;
		c_c = cursor_c;
		c_s_c = cursor_stroke_c;
		c_s_w = cursor_stroke_w;
	}
	/**
	 * h_g and b_g are the major and minor tick spacings, where 0 draws no ticks, and pos becomes
	 * both the value and the drag start.
	 */
	public void set_grad(float mi,float ma,float haut_g,float bas_g, float pos){
		min = mi;
		max = ma;
		h_g = haut_g;
		b_g = bas_g;
		value = pos;
		ghost_value = value;
	}

	public void graphics_update(){
		ellipseMode(CENTER);
		stroke(s_c);
		strokeWeight(s_w);
		line(x, y, x+l, y);
		line(x, y - 7, x, y + 7);
		line(x + l, y - 7, x + l, y + 7);
		// Pixels per unit; for a 400 px slider over 0 to 4 that is 100, so value 1 sits at x+100.
		float ratio = l/(max-min);
		if (h_g != 0){
		strokeWeight(s_w*0.7f);
		// Ticks run while i < max, so none is drawn at max; the end bar marks it.
		for (float i = min; i < max; i+=h_g ){
			line((i-min)*ratio + x,y-5,(i-min)*ratio + x,y+5);
		}
	}
	if (b_g != 0){
	strokeWeight(s_w*0.4f);
		for (float i = min; i < max; i+=b_g ){
			line((i-min)*ratio + x,y-4,(i-min)*ratio + x,y+4);
		}
	}
		fill(c_c);
		stroke(c_s_c);
		strokeWeight(c_s_w);
		if (type == 0){
			ellipse((value-min) * ratio + x, y, c_x, c_y);
		}else{
			rect((value-min) * ratio + x-c_x/2, y-c_y/2, c_x, c_y);
		}
		noStroke();
		textFont(t_f);
		textSize(t_s);
		fill(t_c);
		textAlign(LEFT, BOTTOM);
		text(name + " :",x, y-10);
		text(name + " :",x, y-10);
		text(name + " :",x, y-10);
	}

	public void update(){
	physics_update();
	graphics_update();
	}

	/**
	 * A drag starts only when the left button goes down over the cursor; each frame the mouse
	 * movement, scaled to units, is added to ghost_value.
	 */
	public void physics_update(){
		if (mousePressed && !click && mouseButton == LEFT && hover()){
			click = true;
			drag = mouseX;
		ghost_value = value;
		}

	if (!mousePressed && click){
		click = false;
	 	drag = x;
	}

	if (click){
		float ratio = (max-min) / l;
		float movement = mouseX - drag;
		ghost_value += movement * ratio;
	if (round_value == true){
		// Rounding after clamping keeps the value on whole steps; dragging 60 px right from 1
		// gives ghost 1.6 and value 2.
		value = Math.round(clamp(ghost_value, min, max));
	}else{
		// Because ghost_value itself is not clamped, dragging past an end means moving back just
		// as far before the cursor moves again.
		value = clamp(ghost_value, min, max);
	}
		drag = mouseX;
	}

	}
	public float clamp(float v,float mi,float ma){
		float result = v;
		if (v > ma){
			result = ma;
		}
		if (v< mi){
			result = mi;
		}
		return result;
	}

	/**
	 * Hit box is c_x by c_y around the cursor's current centre, with strict bounds.
	 */
	public boolean hover(){
		float ratio = l/(max-min);
		boolean reponse = false;
		if (mouseX < (value-min) * ratio + x + c_x/2 && mouseX > (value-min) * ratio + x - c_x/2 &&
		mouseY < y + c_y/2 && mouseY > y - c_y/2){
			reponse = true;
		}
		return reponse;
}

}
public class Button{
	String name;
	float x;
	float y;
	float w;
	float h;
	float r[];
	float t_s;
	float s_w;
	float s_s;
	float s_x;
	float s_y;
	float x_d;
	/**
	 * Alpha of the body fill, 0 to 255.
	 */
	int opacity = 255;
	int f_c;
	int s_c;
	int t_c;
	PFont t_f;

	boolean click;
	/**
	 * Set for one update after a release over the button, then cleared at the next update.
	 */
	boolean activate;
	boolean click_effect;
	boolean shadows;
	/**
	 * In the shown code this only changes drawing: a disabled button is greyed and loses its hover
	 * and press highlights, but maths_update still sets activate.
	 */
	boolean eneable;

	Button(String n,float pos_x,float pos_y,float wi,float he){
		f_c = color(255);
		s_c = color(0);
		t_c = color(0);
		t_f = createFont("Georgia", 30);
		r = new float[4];

		name = n;
		x = pos_x;
		y = pos_y;
		w = wi;
		h = he;
		t_s = 10;

		click = false;
		activate = false;
		click_effect = false;
		eneable = true;
	}

	Button(String n,float pos_x,float pos_y,float wi,float he,int fill_c,int stroke_c,int text_c,float text_s, PFont text_f,float stroke_w,float r_){
		f_c = color(255);
		s_c = color(0);
		t_c = color(0);
		t_f = createFont("Georgia", 30);
		r = new float[4];

		name = n;
		x = pos_x;
		y = pos_y;
		w = wi;
		h = he;

		f_c = fill_c;
		s_c = stroke_c;
		t_c = text_c;
		t_s = text_s;
		t_f = text_f;
		s_w = stroke_w;
		r[0] = r_;
		r[1] = r_;
		r[2] = r_;
		r[3] = r_;
		click = false;
		activate = false;
		click_effect = false;
		eneable = true;
	}


	public void set_effect( boolean effect, boolean shadows_, float shadows_s, float shadows_x, float shadows_y){
		click_effect = effect;
		s_s = shadows_s;
		s_x = shadows_x;
		s_y = shadows_y;
	}

	public void set_fill( int c_){
		f_c = c_;
	}
	public void set_stroke(int c_,float stroke_w,float[] r_){
		s_c = c_;
		s_w = stroke_w;
		r = r_;
	}
	public void set_pos(float pos_x,float pos_y){
		x = pos_x;
		y = pos_y;
	}
	public void set_size(float wi,float he){
		w = wi;
		h = he;
	}
	public void set_text(int text_c,float text_s, PFont text_f, float x_decal){
		t_c = text_c;
		t_s = text_s;
		t_f = text_f;
		x_d = x_decal;
	}
	public void update(){
		maths_update();
		graphics_update();
	}
	public boolean hover(){
			boolean reponse = false;
					if (mouseX < x+w && mouseX > x && mouseY < y+h && mouseY > y){
						reponse = true;
					}
			return reponse;
	}
	/**
	 * A click counts only if the press began over the button and the release also ends over it;
	 * releasing elsewhere cancels it.
	 */
	public void maths_update(){
			if (activate){activate = false;}
	  if (mousePressed && !click && mouseButton == LEFT && hover()){
			click = true;
		}
		if (!mousePressed && click){
			if (hover()){activate = true;}
			click = false;
		}
	}
	public void graphics_update(){
		float decal=0;

		// While pressed, the button shifts 2 px left and down when click_effect is set.
		if(click_effect && click){decal = 2;}

		fill(0,150);
		strokeWeight(s_w);

		// The body uses the fill colour's RGB with the opacity field as alpha.
		fill(red(f_c),green(f_c),blue(f_c),opacity);

		stroke(s_c);
		rect(x-decal, y+decal, w, h,r[0],r[1],r[2],r[3]);

		if (click && eneable){
			fill(255,50);
			stroke(180);
			rect(x-decal, y+decal, w, h,r[0],r[1],r[2],r[3]);
		}

		fill(t_c);
		noStroke();
		textAlign(CENTER, CENTER);
		textFont(t_f);
		strokeWeight(1);
		textSize(t_s);
		text(name, x + w/2 -decal, y + h/2 + decal + x_d);
		stroke(0);
		if (!eneable){
			fill(255,120);
			strokeWeight(s_w);
			stroke(180);
			rect(x-decal, y+decal, w, h,r[0],r[1],r[2],r[3]);
		}
		// The hover halo is enlarged by the stroke width on every side so it covers the outline.
		if ((hover()) && (eneable) ){noStroke(); fill(230,100); rect(x-decal- s_w/2, y+decal- s_w/2, w+s_w, h+s_w,r[0]+s_w,r[1]+s_w,r[2]+s_w,r[3]+s_w);}
	}
}
/**
 * Positions of the ten cursor-trail dots; index 0 follows the mouse.
 */
float[] XP = new float[10];
float[] YP = new float[10];
public void initCircle(){
for (int i=0; i<10; i++){
	XP[i] = mouseX;
	YP[i] = mouseY;
}
}
/**
 * Dot size shrinks from 24 to 6 px and alpha from 140 to 50 along the trail.
 */
public void drawCircle(){
					noStroke();
					ellipseMode(CENTER);
					for (int i=0; i<10; i++){
					fill(250,140-i*10);
					ellipse(XP[i],YP[i],(10-i)*2+4,(10-i)*2+4);
					}
}
public void updateCircle(){
	for (int i=0; i<10; i++){
		if (i == 0){
			XP[i] = mouseX;
			YP[i] = mouseY;
		}else{
			// Each dot moves a quarter of the gap to the dot before it, which was already updated
			// this frame; a 40 px gap closes by 10.
			XP[i] += (XP[i-1]-XP[i])/4;
			YP[i] += (YP[i-1]-YP[i])/4;
		}
}
}
/**
 * Weight table sized for the 7×6 board; init_data and check_align_minimax index into it, so their
 * dimensions must fit.
 */
int[][] data = new int[7][6];
int align = 4;


	// counts, for each cell, how many possible alignments pass through it
	public boolean init_data(int x,int y,int align_needed){
		// Each window of align_needed cells adds 1 to every cell it covers; corner (0,0) ends at 3
		// and centre cell (3,2) at 13.
		for (int i = 0; i <=x-align_needed; i++){
			for (int j = 0; j < y; j++){
								for (int k = 0; k < align_needed; k++){
									data[i+k][j]++;
								}
										}
										}
		for (int i = 0; i <=y-align_needed; i++){
			for (int j = 0; j < x; j++){
								for (int k = 0; k < align_needed; k++){
									data[j][i+k]++;
								}
										}
										}
		for (int i = 0; i <=y-align_needed; i++){
			for (int j = 0; j <=x-align_needed; j++){
								for (int k = 0; k < align_needed; k++){
									data[j+k][i+k]++;
								}
										}
										}
		for (int i = 0; i <=y-align_needed; i++){
			for (int j = align_needed-1; j <x; j++){
								for (int k = 0; k < align_needed; k++){
									data[j-k][i+k]++;
								}
										}
										}

		// Prints the table one column per line; the method always returns false.
		for (int i=0; i<x; i++){
			println(data[i]);
		}

		return false;
	}
			 int progress = 0;
			 int stage = 1;
			 /**
			  * Counts of calcC calls (info_exec) and check_align_focus calls (info_exec3), printed
			  * after each vision search.
			  */
			 int info_exec = 0;
			 int info_exec2 = 0;
			 int info_exec3 = 0;
			 int rotate = 0;

			 /**
			  * Returns 1, 2, …, 6, then 0, repeating.
			  */
			 public int strat1(){
				   rotate++;
				    		if ( rotate > 6){
				    			rotate = 0;
				    		}
						return rotate;
			 }

	/**
	 * random(0,6) lies in [0,6), so truncation gives 0 to 5.
	 */
	public  int lepif(){
		return parseInt(random(0,6));
	}

			 /**
			  * Scores every column with calcC, gathers all columns tied for the highest score and
			  * picks one of them at random.
			  */
			 public int vision(int[][] data,int dist, int x, int y, int distA){
			 	info_exec = 0;
			 info_exec = -1;
			 info_exec = 3;
			 	progress = 0;
				float[] proba = calcC(data,dist, x,y, distA);
				// Starts below any score calcC produces, so the first column always opens the
				// list.
				float max = -40000;
				Vector<Integer> indexs = new Vector<Integer>();
				for (int i = 0; i < x; i++){
					if (max > proba[i]){
					}	else if(max == proba[i]){
					 indexs.add(i);
					}else { indexs = new Vector<Integer>(); indexs.add(i) ;max = proba[i];}
				}
				println("execution totale : "+ info_exec);
				println("execution totale : "+ info_exec2);
				println("execution totale : "+ info_exec3);
			 int choix = 0;
			 // At depth 0 calcC returns all zeros, so every column ties, including full ones; play
			 // then places nothing and retries.
			 if (indexs.size() > 1){
			 	choix = floor(random(indexs.size()));
			 }
			 println(proba);
	return indexs.elementAt(choix);
			 }

			 /**
			  * Same tie-breaking as vision, applied to calcC2's scores.
			  */
			 public int vision2(int[][] data,int dist, int x, int y){
			 	info_exec = 0;
			 info_exec = -1;
			 info_exec = 3;
			 	progress = 0;
				float[] proba = calcC2(data,dist, x,y );
				float max = -40000;
				Vector<Integer> indexs = new Vector<Integer>();
				for (int i = 0; i < y; i++){
					if (max > proba[i]){
					}	else if(max == proba[i]){
					 indexs.add(i);
					}else { indexs = new Vector<Integer>(); indexs.add(i) ;max = proba[i];}
				}
				println("execution totale : "+ info_exec);
				println("execution totale : "+ info_exec2);
				println("execution totale : "+ info_exec3);
			 int choix = 0;
			 if (indexs.size() > 1){
			 	choix = floor(random(indexs.size()));
			 }
			 println(proba);
	return indexs.elementAt(choix);
			 }

			 	/**
			 	 * Scores each column for a -1 drop: 100 for an immediate win, -1000 for a full
			 	 * column, otherwise a summary of the opponent's replies, each scored by a
			 	 * recursive search one level shallower.
			 	 */
			 	public float[] calcC(int[][] dataset, int dist,int x, int y, int distA){
					info_exec++;
					float[] prob = new float[x];
			 	if (dist != 0){

			 		for (int j=0; j < dataset.length; j++){
							int yY = gety(j,dataset);
			 		 	if (yY != -1){
			 				int[][] map = map(dataset);
			 					map[j][yY] = -1;

								//si ça ce termine pour le joueur
								if (check_align_focus(dataset.length,dataset[0].length,map,4,j,gety(j,dataset),-1)){
									// Returning at once leaves later columns at 0, below 100, so
									// vision picks the winning column.
									prob[j] = 100;
									return prob;
								}
								// Counts the reply columns that are still open, starting from 7.
								int perte = 7;
								float[] P2 = new float[x];
			 					for (int k=0; k < dataset.length; k++){
			 						// A full reply column gets 1000, so min ignores it.
			 						if (gety(k,map) == -1){perte--; P2[k] = 1000;
			 						}else {
			 						int[][] map2 = map(map);
			 						map2[k][gety(k,map)] = 1;
									if ( !check_align_focus(map2.length,map2[0].length,map2,4,k,gety(k,map),1)){
			 						// The child array holds -1's own next choices, so its best one
			 						// is taken.
			 						P2[k] = max(calcC(map2,dist-1,x,y,distA-1));

			 					}else {P2[k] = -100; break;}
								}}
								// vision passes distA=2, so the first two levels assume the
								// opponent's strongest reply and deeper levels average over all
								// seven.
								if (distA > 0){
			 					prob[j] = min(P2);
								}else {
									// The average divides by 7, so each full column adds 1000/7 ≈
									// 142.9; subtracting 142 per full column leaves about 0.9
									// each.
									prob[j] = moyenne(P2,7) - 142*(7-perte);
								}
							}else { prob[j] = -1000;}
			 		}
					return prob;

}else{
	for (int k=0; k < dataset.length; k++){
		prob[k] = 0;
	}
	return prob;
 }
			 	}

				/**
				 * Plain depth-limited search: min over replies and max over the next level's
				 * moves, with leaves scored by the difference in complete alignments for -1.
				 */
				public float[] calcC2(int[][] dataset, int dist, int x, int y){
					 info_exec++;
					float[] prob = new float[x];
					if (dist != 0){
						for (int j=0; j < dataset.length; j++){
							int yY = gety(j,dataset);
							// A full column scores -1, while in P2 a full reply column stays 0.
							if (yY != -1){
								int[][] map = map(dataset);
									map[j][yY] = -1;
									float[] P2 = new float[x];
									for (int k=0; k < dataset.length; k++){
										if (gety(k,map) != -1){
										int[][] map2 = map(map);
										map2[k][gety(k,map)] = 1;
										P2[k] = max(calcC2(map2,dist-1,x,y));
									}}
									prob[j] = min(P2);
							}else { prob[j] = -1;}
						}
						return prob;
					}else {
						for (int k=0; k < dataset.length; k++){
								prob[k] = check_align(x,y,dataset,4,-1);
						}
						return prob;
					}
				}

			 	/**
			 	 * At p below 1, fills each column with one piece and scores the board with the
			 	 * weight table; deeper levels take the max of children when Y is true and the min
			 	 * otherwise.
			 	 */
			 	public  int[] minimax(int[][] values,int p,boolean Y){
					if (  p < 1){
			 			int[] output= new int[values.length];
			 			for (int i = 0; i < values.length; i++){
						 int[][] dat = map(values);
						 try{
			 			dat[i][gety(i,dat)] = Y?1:-1;
							output[i] = check_align_minimax(dat.length,dat[0].length,dat,4); }
							catch (Exception e){ output[i] = check_align_minimax(dat.length,dat[0].length,dat,4);}
			 			}
			 		return output;
					 } else{
			 				int[] output = new int[values.length];
			 			if (Y) {
			 				for (int i = 0; i < values.length; i++){
							int[][] dat = map(values);
							try{
			 				dat[i][gety(i,dat)] = 1;
			 				output[i] = max(minimax(dat,p -1,!Y));
								} catch (Exception e){output[i] = check_align_minimax(dat.length,dat[0].length,dat,4);}
			 				}
			 			return output;
			 			}else{
			 				for (int i = 0; i < values.length; i++){
										int[][] dat = map(values);
										try{
							dat[i][gety(i,dat)] = 1;
							output[i] = min(minimax(dat,p -1,!Y));
						} catch (Exception e){output[i]= check_align_minimax(dat.length,dat[0].length,dat,4);}
		 			}
							return output;
			 			}

			 		}
			 	}

				/**
				 * Sums each piece times its cell weight, so side 1's pieces add and -1's subtract;
				 * a single 1 at (3,2) gives 13.
				 */
				public int check_align_minimax(int x, int y, int[][] case_info,int align_needed){
					int total_sum = 0;
					for (int i = 0; i < x; i++){
						for (int j = 0; j < y; j++){
							total_sum += case_info[i][j] * data[i][j];
						}
					}
					return total_sum;
				}

			 	/**
			 	 * Divides by W rather than by the array length, so calcC always averages over 7.
			 	 */
			 	public float moyenne(float[] values,float W){
			 		float output= 0;
			 		for (int i = 0; i < values.length; i++){
			 			output += values[i];
			 		}
			 	output /= W;
			 		return output;
			 	}

			 	/**
			 	 * Copies a rectangular board cell by cell so search moves never touch the source;
			 	 * the array needs at least one column.
			 	 */
			 	public int[][] map(int[][] map){
			 		int[][] output = new int[map.length][map[0].length];
			 		for (int i =0; i<map.length;i++){
			 			for (int j =0; j<map[0].length;j++){
			 				output[i][j] = map[i][j];
			 			}
			 		}
			 		return output;
			 	}

			 	/**
			 	 * Returns the lowest empty row in the column, or -1 when it is full.
			 	 */
			 	public int gety(int col,int[][] data){
			 		int output = -1;
			 			 		for (int i = 0; i < data[0].length; i++){
			 		if (data[col][i] == 0){ return i; }
			 	}return output;
			 	}

				//counts complete alignments: +1 for each one owned by Player, -1 for each one owned by the opponent
	public int check_align(int x, int y, int[][] case_info,int align_needed, int Player){
			 		// Every window is counted, so a run of five equal pieces in a row counts as
			 		// two alignments.
			 		int output = 0;
						for (int i = 0; i <=x-align_needed; i++){
							for (int j = 0; j < y; j++){
								int value = case_info[i][j];
								if (value != 0){
									boolean alligned = true;
										for (int k = 0; k < align_needed; k++){
															if (case_info[i+k][j] != value){
																alligned = false; break;
															}
														}
														if (alligned){
															if (Player == value) {
															 output++;
															}else{ output--; }
														}
								}
							}
						}
						for (int i = 0; i <=y-align_needed; i++){
							for (int j = 0; j < x; j++){
								int value = case_info[j][i];
								if (value != 0){
									boolean alligned = true;
										for (int k = 0; k < align_needed; k++){
															if (case_info[j][i+k] != value){
																alligned = false; break;
															}
														}
														if (alligned){
															if (Player == value) {
															 output++;
															}else{ output--; }
														}
								}
							}
						}
						for (int i = 0; i <=y-align_needed; i++){
							for (int j = 0; j <=x-align_needed; j++){
								int value = case_info[j][i];
								if (value != 0){
									boolean alligned = true;
										for (int k = 0; k < align_needed; k++){
															if (case_info[j+k][i+k] != value){
																alligned = false; break;
															}
														}
														if (alligned){
															if (Player == value) {
															 output++;
															}else{ output--; }
														}
								}
							}
						}
						for (int i = 0; i <=y-align_needed; i++){
							for (int j = align_needed-1; j <x; j++){
								int value = case_info[j][i];
								if (value != 0){
									boolean alligned = true;
										for (int k = 0; k < align_needed; k++){
															if (case_info[j-k][i+k] != value){
																alligned = false; break;
															}
														}
														if (alligned){
															if (Player == value) {
															 output++;
															}else{ output--; }
														}
								}
							}
						}
		return output;
			 	}

				/**
				 * Checks only lines through (PX,PY), scanning three cells to each side in four
				 * directions for four consecutive cells equal to value; the 3 and 4 are fixed and
				 * align_needed is not read.
				 */
				public boolean check_align_focus(int x, int y, int[][] case_info,int align_needed, int PX, int PY, int value){
					info_exec3++;
						int streak =0;
						//check horizontal
						for (int i = PX-3; i <= PX+3; i++){
							if (i >= 0 && i < x ){
								if (case_info[i][PY] == value){streak++;}
								else {streak = 0;}
								if (streak == 4) {
									return true;
								}
							}
						}
						streak = 0;
						//check vertical
						for (int i = PY-3; i <= PY+3; i++){
							if (i >= 0 && i < y ){
									if (case_info[PX][i] == value){streak++;}
									else {streak = 0;}
									if (streak == 4) {
										return true;
									}
							}
						}
							streak = 0;
						//check diag "/"
						for (int i = -3; i <= 3; i++){
							if ((PX+i >= 0 && PX+i < x) && (PY+i >= 0 && PY+i < y)){
									if (case_info[PX+i][PY+i] == value){streak++;}
									else {streak = 0;}
									if (streak == 4) {
										return true;
									}
							}
						}
							streak = 0;
						//check diag "\"
						for (int i = -3; i <= 3; i++){
							if ((PX-i >= 0 && PX-i < x) && (PY+i >= 0 && PY+i < y)){
								if (case_info[PX-i][PY+i] == value){streak++;}
									else {streak = 0;}
									if (streak == 4) {
										return true;
									}
							}
						}
				return false;
			 	}
			/**
			 * Sets the window to 800×500; main launches the sketch by its class name and appends
			 * any command-line arguments.
			 */
			public void settings(){ size(800,500);} static public void main(String[] passedArgs) {
String[] appletArgs = new String[] { "puissance4_ebrain" };
if (passedArgs != null) {
PApplet.main(concat(appletArgs, passedArgs));
} else {
PApplet.main(appletArgs);
}
}
}
